// Stand-in for the billing library's acknowledge parameters: only the member this app uses.
package f.a.a.a;

public class a {
    public String a;  // purchase token
}
