// Stand-in for the billing library's acknowledge listener (the app's implementation has no methods).
package f.a.a.a;

public interface b {
}
