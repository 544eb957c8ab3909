package com.galvono;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.util.strings.HexXorCipher;

/**
 * Utility class for computing digests of strings, bytes and files
 *
 */
public final class DigestUtils {
	
	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
		
	/**
	 * Parses 16 characters long hex string into a Long
	 * 
	 * @param str string to parse
	 * @return Long
	 */
	public static Long parseHexLong(String str){
		return isBlankOrNull(str) || str.length()!=16?null:
			(Long.parseLong(str.substring(0, 8), 16) << 32) + 
			(Long.parseLong(str.substring(8, 16), 16)) ;
	}
	private static String toHex(byte[] data){
		
		StringBuilder r = new StringBuilder(data.length*2);
	        for (int i=0; i<data.length; i++) {
	            r.append(HEX_DIGITS[(data[i] & 0xf0) >>> 4]);
	            r.append(HEX_DIGITS[data[i] & 0x0f]);
	        }
	        return r.toString();
	}
	/**
	 * Returns two Longs that represent the digest of a file 
	 * 
	 * @param file point to a file
	 * @return digest of the file as two Long numbers
	 * @throws IOException when io error occurs
	 */
	public static Long[] fileDigestLongs(File file) throws IOException{
		FileInputStream is = new FileInputStream(file);
		try{
			FileChannel fc = is.getChannel();  

			MappedByteBuffer bytes = fc.map(FileChannel.MapMode.READ_ONLY, 0, file.length());  

			MessageDigest digest = newDigest();
			digest.update(bytes);
			return bytesToLongs(digest.digest());
		}finally{
			is.close();
		}
	}
	/**
	 * Returns a digest of a file 
	 * 
	 * @param file point to a file
	 * @return digest of the file as string 
	 * @throws IOException when io error occurs
	 */
	public static String fileDigestHex(File file) throws IOException{
		MessageDigest digest = newDigest();
		InputStream is = null;
		try{
			is = new FileInputStream(file);
			byte[] buffer = new byte[3* 1024];
			int i;
			while ((i = is.read(buffer))>0){
				digest.update(buffer, 0, i);
			}
		}finally{
			if (is!=null)
				is.close();
		}
		return toHex(digest.digest());
	}

	/**
	 * Computes the digest of a string
	 * 
	 * @param str string to produce digest 
	 * @return Array of Long, that represents the digest of the string 
	 */
	public static Long[] stringDigestLongs(String str){
		MessageDigest digest = newDigest();
		digest.update(str.getBytes());
		return bytesToLongs(digest.digest());
	}
	/**
	 * Convert 16 raw bytes into array of Long
	 * Example: Long[0] holds the last 8 bytes while Long[1] holds the first 8 bytes
	 * 
	 * @param data array of 16 raw bytes 
	 * @return array of two long elements 
	 */
	public static Long[] bytesToLongs(byte[] data){
		if (data==null || data.length!=16)
			return null;
		Long[] longs = new Long[2];
		long mul = 0;
		for (int i=0; i<8;i++){
			mul |= (data[i] & (long)0xff)<<((7-i)*8);
		}
		longs[1] = mul;
		mul = 0;
		for (int i=8; i<16;i++){
			mul |= (data[i] & (long)0xff)<<((15-i)*8);
		}
		longs[0] = mul;
		return longs;
	}
	/**
	 * Convert a hex string good for 32 characters into array of Long
	 * Each long has 16 chars. The index is the shift value for the long when converting 
	 * Example: Long[0] is LSB 64 bits while Long[1] is the MSB 64 bits
	 * 
	 * @param str hex string of 32 characters 
	 * @return array of two long elements 
	 */
	public static Long[] hexStringToLongs(String str){
		if (isBlankOrNull(str) || str.length()!=32)
			return null;
		Long[] longs = new Long[2];
		longs[1] = parseHexLong(str.substring(0, 16));
		longs[0] = parseHexLong(str.substring(16, 32));
		return longs;
	}
	
	public static String mappedFileDigestHex(File file) throws IOException{
		MessageDigest digest = newDigest();
		FileInputStream is = null;
		FileChannel os = null;
		try{
			is = new FileInputStream(file);
			os = is.getChannel();
			MappedByteBuffer buffer = os.map(FileChannel.MapMode.READ_ONLY, 0, file.length());

			digest.update(buffer);
		}finally{

			if (os!=null)
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (is!=null)
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return toHex(digest.digest());
	}
	public static String longToHex(Long l){
		String r = Long.toHexString(l);
		while (r.length() < 16)
			r = HexXorCipher.decrypt("") + r;
		return r;
	}
	/**
	 * Computes the digest of a string as a hex string
	 * 
	 * @param str string to produce digest 
	 * @return hex string of the digest 
	 */
	public static String stringDigestHex(String str){
		MessageDigest digest = newDigest();
		digest.update(str.getBytes());
		return toHex(digest.digest());
	}
	public static String bytesDigestHex(byte[] data){
		MessageDigest digest = newDigest();
		digest.update(data);
		return toHex(digest.digest());
	}
	private static MessageDigest newDigest(){
		try {
			return MessageDigest.getInstance(HexXorCipher.decrypt(""));
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
	public static void main( String[] args ) throws IOException{
		System.out.println(stringDigestHex(HexXorCipher.decrypt("")));
		System.out.println(stringDigestHex(stringDigestHex(HexXorCipher.decrypt(""))));
	}
	@Deprecated
	private static String toLegacyHex(byte[] digest){
		StringBuffer hexString = new StringBuffer(HexXorCipher.decrypt(""));
		for (int i=0; i<digest.length; i++) {
			int val = digest[i];
			if (val<0)
				val +=256;
			if (val<16)
				hexString.append(HexXorCipher.decrypt(""));
			hexString.append(Integer.toHexString(val));
		}
		return hexString.toString();
	}
	public static Long[] fileDigestLongsBuffered(File file) throws IOException{
		MessageDigest digest = newDigest();
		InputStream is = null;
		try{
			is = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int i;
			while ((i = is.read(buffer))>0){
				digest.update(buffer, 0, i);
			}
		}finally{
			if (is!=null)
				is.close();
		}
		return bytesToLongs(digest.digest());
	}
	/**
	 * is String a blank (whitespace only) or null
	 * @param s
	 * @return true if s is null or blank
	 */
	private static boolean isBlankOrNull(String s){
		return s==null || s.trim().length()==0 || HexXorCipher.decrypt("").equals(s);
	}

}
