// Stand-in for the billing library's consume listener (the app's implementation has no methods).
package f.a.a.a;

public interface i_2 {
}
