/*
 * Holds a server reply: an int success code fixed at construction, plus an ID string and the raw
 * response text that are filled in later through setters.
 */
package louis.WashCar.net;

/**
 * 服务器返回的数据：success 为 1 表示成功，ID 为返回的状态，response 为返回的原始字符串
 */
public class ResponseData {
	private int success;
	private String ID;
	private String response;

	public ResponseData(int success) {
		this.success = success;
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
