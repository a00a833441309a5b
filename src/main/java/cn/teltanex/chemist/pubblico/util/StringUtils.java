/*
 * Static string helpers: null, blank and literal "null" checks, hex digests, email and
 * mobile-number pattern checks, and coloring a literal keyword inside text. For digests, hash()
 * runs a MessageDigest over the encoded bytes and bytesToHex() renders the result as lowercase
 * hex. md5Hex() produces MD5 hex on its own, encoding with the platform default charset.
 */
package cn.teltanex.chemist.pubblico.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * A public, mutable map from one set of bracketed emoticon codes to another, filled once when
	 * the class loads.
	 */
	public static final HashMap<String, String> emojiMap = new HashMap<String, String>();

	static {
		emojiMap.put("(哭)", "(#大哭)");
		emojiMap.put("(可爱)", "(#小可爱)");
		emojiMap.put("(生气)", "(#愤怒)");
		emojiMap.put("(谄笑)", "(#坏笑)");
		emojiMap.put("(住嘴)", "(#闭嘴)");
		emojiMap.put("(惊恐)", "(#骷髅)");
		emojiMap.put("(生病)", "(#可怜)");
	}

	public static boolean isNotBlank(String str) {
		return isValidString(str, false);
	}

	/**
	 * Rejects null and whitespace-only strings. With filterNULL, the literal "null" in any case is
	 * also rejected. For example, "NULL" fails with the filter and passes without it.
	 */
	public static boolean isValidString(String str, boolean filterNULL) {
		return str != null && !"".equals(str.trim()) && (!filterNULL || !"null".equalsIgnoreCase(str));
	}

	public static String md5(String s) {
		return hash(s, "UTF-8", "MD5");
	}

	/**
	 * Only "MD5" and "SHA-1" are accepted; any other name throws IllegalArgumentException. A null
	 * or blank charset falls back to UTF-8.
	 */
	public static String hash(String s, String charset, String alg) {
		MessageDigest md = null;
		if ("MD5".equals(alg)) {
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
			}
		} else if ("SHA-1".equals(alg)) {
			try {
				md = MessageDigest.getInstance("SHA-1");
			} catch (NoSuchAlgorithmException e) {
			}
		} else {
			throw new IllegalArgumentException("Only MD5 or SHA-1 supported.");
		}
		try {
			byte[] input = s.getBytes((charset != null) && isNotBlank(charset) ? charset : "UTF-8");
			return bytesToHex(md.digest(input));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException("UnsupportedEncoding:" + charset);
		}
	}

	public static String bytesToHex(byte[] bytes) {

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < bytes.length; i++) {

			// Masking with 0xFF maps a signed byte to 0..255, so -1 becomes 255 and prints "ff". A
			// single hex digit gets a leading zero, so every byte yields two characters and a
			// 16-byte MD5 yields 32.
			String hex = Integer.toHexString(bytes[i] & 0xFF);

			if (hex.length() == 1) {

				sb.append("0").append(hex);

			} else {

				sb.append(hex);

			}

		}

		return sb.toString().toLowerCase();

	}

	/**
	 * 电子邮件格式判断
	 * @param email
	 * @return
	 */
	public static boolean isEmail(String email) {
		Pattern p = Pattern.compile("^([a-zA-Z0-9_]+[-|\\.]?)+[a-zA-Z0-9_]@([a-zA-Z0-9]+(-[a-zA-Z0-9]+)?\\.)+[a-zA-Z]{2,}$");
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * 手机号码判断
	 * @param phone
	 * @return
	 */
	public static boolean isPhone(String phone) {
		// Accepts exactly 11 digits beginning with 13 through 19. Within 15x, the third digit may
		// be any digit except 4, so "13812345678" passes and "15412345678" fails.
		Pattern p = Pattern.compile("^((14[0-9])|(16[0-9])|(17[0-9])|(13[0-9])|(15[^4,\\D])|(18[0-9])|(19[0-9]))\\d{8}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	// 对字符串进行32位md5加密
	public static String md5Hex(String password) {
		// Stays null if MD5 is unavailable. The bytes use the platform default charset while md5()
		// always uses UTF-8, so results can differ for non-ASCII input when the default is not
		// UTF-8.
		String md5code = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(password.getBytes());
			byte[] b = md5.digest();
			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Adding 256 maps a negative byte to 0..255, the same effect as the 0xFF mask in
				// bytesToHex.
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			md5code = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5code;
	}

	/** 判断字符串是否为空
	 * @param str
	 * @return str为null、空字符串或"null"返回true，否则返回false
	 */
	public static boolean isNullOrEmpty(String str) {
		// Treats the literal "null" as empty, compared case-sensitively, as well as null and "".
		return TextUtils.isEmpty(str) || "null".equals(str) || "".equals(str);
	}

	public static boolean isEmpty(CharSequence str) {
		// Applies the same rule to any CharSequence. Whitespace-only input counts as non-empty
		// here, unlike in isNotBlank.
		return str == null || "".equals(str.toString()) || "null".equals(str.toString());
	}

	public static SpannableStringBuilder highlightKeyword(String text, String keyword) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		// Backslashes are escaped first; if this ran later, it would double the backslashes added
		// for the other metacharacters. For example, the keyword "1.5" becomes 1\.5 and matches
		// only a literal dot.
		keyword = keyword.replace("\\", "\\\\");
		keyword = keyword.replace("(", "\\(");
		keyword = keyword.replace("*", "\\*");
		keyword = keyword.replace("?", "\\?");
		keyword = keyword.replace(")", "\\)");
		keyword = keyword.replace("[", "\\[");
		keyword = keyword.replace("]", "\\]");
		keyword = keyword.replace(".", "\\.");
		keyword = keyword.replace("+", "\\+");
		keyword = keyword.replace("{", "\\{");
		keyword = keyword.replace("}", "\\}");
		keyword = keyword.replace("^", "\\^");
		keyword = keyword.replace("$", "\\$");
		keyword = keyword.replace("|", "\\|");
		// Matching runs over the original text, and spans go on the builder copied from it, so
		// offsets line up. Case is ignored, so the keyword "abc" also colors "ABC".
		Matcher matcher = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE).matcher(text);
		while (matcher.find()) {
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2cadf0"));
			spannable.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

}
