/*
 * Public-field holder for an order's address, grade, time, price and mark, with no logic.
 */
package louis.WashCar.object;

public class CurrentOrder {
	public String StartAddress;
	public int Grade;
	public String Time;
	public double Price;
	public int OrderMark;
}
