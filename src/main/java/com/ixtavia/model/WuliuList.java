/*
 * Holds one pair of strings, send_name and send_value, whose getters and setters keep the
 * underscores in their names.
 */
package com.ixtavia.model;

public class WuliuList {
	private String send_name;
	private String send_value;
	public String getSend_name() {
		return send_name;
	}
	public String getSend_value() {
		return send_value;
	}
	public void setSend_name(String send_name) {
		this.send_name = send_name;
	}
	public void setSend_value(String send_value) {
		this.send_value = send_value;
	}
	
}
