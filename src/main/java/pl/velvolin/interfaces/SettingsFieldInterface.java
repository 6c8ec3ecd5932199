/*
 * Setters for phone, email and name, plus phone confirmation by PIN code.
 */
package pl.velvolin.interfaces;

public interface SettingsFieldInterface {
	
	public void confirmPhone(String pinCode);
	public void setPhone(String phone);
	public void setEmail(String email);
	public void setName(String name);
}
