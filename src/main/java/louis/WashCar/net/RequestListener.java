/*
 * Callback through which CommonMethod hands a finished request's ResponseData back to its caller.
 */
package louis.WashCar.net;

public interface RequestListener {

	public void response(ResponseData responseData);
}
