// Stand-in for the billing library's consume parameters: only the member this app uses.
package f.a.a.a;

public class h_2 {
    public String a;  // purchase token
}
