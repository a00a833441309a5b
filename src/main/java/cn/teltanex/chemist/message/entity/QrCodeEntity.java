/*
 * Wraps a QR code URL string inside a nested object of the same name.
 */
package cn.teltanex.chemist.message.entity;

public class QrCodeEntity {

	public QRcodeUrlClass QRcodeUrl;
	public class QRcodeUrlClass{
		public String QRcodeUrl;
	}
}
