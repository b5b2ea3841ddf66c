package louis.WashCar.object;

public class UnconfirmedOrder{
	public int serial; //serial of the accepted order
	public int countdown; // 5 minutes to countdown
	public int order_type; // 1代表接单确认，2代表到工确认
	
	public UnconfirmedOrder(int serial) {
		this.serial = serial;
		// 300 = 5 × 60 seconds; every new entry starts as type 1.
		this.countdown = 300;
		this.order_type = 1;
	}
}
