// Stand-in for the billing library's product entry of a details request.
package f.a.a.a;

public class x {
    final String sku;

    public x(String sku) {
        this.sku = sku;
    }
}
