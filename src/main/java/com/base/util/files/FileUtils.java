package com.base.util.files;

import com.base.util.StringUtil;
import com.base.util.crypto.ProgressStreams;
import com.base.util.crypto.ProgressStreams.ProgressListener;
import com.util.strings.HexXorCipher;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileChannel.MapMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public final class FileUtils {

	private static final int BUFFER_SIZE = 8192;
	public static final long GIGABYTE = 1073741824L;
	public static final long MEGABYTE = 1048576L;
	public static final long KILOBYTE = 1024L;
	private static final long TRANSFER_CHUNK_SIZE = 30L * MEGABYTE;
	private static final int COPY_BUFFER_SIZE = 2048;
	public static final long TERABYTE = 1099511627776L;
	private static final BigInteger BIG_KILOBYTE = BigInteger.valueOf(KILOBYTE);
	private static final BigInteger BIG_MEGABYTE = BIG_KILOBYTE
			.multiply(BIG_KILOBYTE);
	private static final BigInteger BIG_GIGABYTE = BIG_KILOBYTE
			.multiply(BIG_MEGABYTE);
	private static final BigInteger BIG_TERABYTE = BIG_KILOBYTE
			.multiply(BIG_GIGABYTE);
	private static char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static final String EXTENSION_SEPARATOR = HexXorCipher.decrypt("");
	
	
	/**
	 * < 0 说明出错了 路径为空 或者不存在该文件
	 * @param path
	 * @return
	 */
	public static long getFileLength(String path) {
		if (StringUtil.isEmptyOrPlaceholder(path)) {
			return -1;
		}
		File f = new File(path);
		if (!f.exists() || !f.isFile()) {
			return -1;
		}
		return f.length();
	}
	
	/**
	 * 从文件里读取字节数
	 * @param file 目标文件
	 * @return 非法文件:null ; 读取失败：null; 读取成功：字节数组
	 */
	private static byte[] readBytes(File file) {
		if (!isFile(file)) {
			return null;
		}
		byte[] buffer = null;
		InputStream in = null;

		try {
			in = new BufferedInputStream(new FileInputStream(file));
			buffer = readBytes(in);
		} catch (Exception ex) {
			ex.printStackTrace();
			buffer = null;
		} finally {
			closeQuietly(in);
		}
		return buffer;

	}
	
	/**
	 * 获得文件通过CRC32算法算出来的校验值
	 * @param file
	 * @return
	 */
	public static long crc32(File file) {
		CheckedInputStream cis = null;
		long crc = 0L;
		try {
			CRC32 crc32 = new CRC32();
			cis = new CheckedInputStream(new BufferedInputStream(
					new FileInputStream(file)), crc32);
			byte[] buf = new byte[8196];
			while (cis.read(buf) != -1) {
			}
			crc = crc32.getValue();
		} catch (Exception ex) {
			throw new RuntimeException(HexXorCipher.decrypt("")
					+ file, ex);
		} finally {
			closeQuietly(cis);
		}
		return crc;
	}

	/**
	 * @param path
	 *            文件完全路径
	 * @return 父路径, 不含末尾的目录分隔符; 路径为空时返回原值; 不含目录分隔符时返回空字符串
	 */
	public static String getParentPath(String path) {
		if (StringUtil.isEmpty(path)) {
			return path;
		}
		int parentPos = path.lastIndexOf(File.separator);
		if (parentPos == -1) {
			return HexXorCipher.decrypt("");
		} else {
			return path.substring(0, parentPos);
		}
	}
	
	public static String readText(String path) {
		return readText(toFile(path));
	}
	
	/**
	 * 如果目录存在, 判断是否是目录
	 * 否则创建文件夹
	 * 
	 * @param file
	 *            目标文件
	 * @return 是否建立成功
	 */
	public static boolean ensureDirectory(File file) {
		if (file == null) {
			return false;
		}

		if (file.exists()) {
			return file.isDirectory();
		} else {
			return file.mkdirs();
		}
	}

	public static FileInputStream openInput(File file) throws IOException {
		if (!file.exists()) {
			throw new FileNotFoundException(HexXorCipher.decrypt("") + file
					+ HexXorCipher.decrypt(""));
		}
		if (file.isDirectory()) {
			throw new IOException(HexXorCipher.decrypt("") + file
					+ HexXorCipher.decrypt(""));
		}
		if (!file.canRead()) {
			throw new IOException(HexXorCipher.decrypt("") + file
					+ HexXorCipher.decrypt(""));
		}
		return new FileInputStream(file);
	}

	
	/**
	 * 
	 * @param path 文件抽象路径
	 * @param charset
	 * @return 非法路径：null ; 读取失败：抛出RuntimeException
	 */
	public static StringBuilder readTextJoined(String path, String charset) {
		File file = new File(path);
		StringBuilder sb = new StringBuilder(HexXorCipher.decrypt(""));
		BufferedReader br = null;
		if (file!=null) {
			if (!file.isFile()) {
				return null;
			}
			try {
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
				String lineTxt = null;
				while ((lineTxt=br.readLine())!=null) {
					if (!sb.toString().equals(HexXorCipher.decrypt(""))) {
						sb.append(HexXorCipher.decrypt(""));
					}
					sb.append(lineTxt);
				}
				
				br.close();
				
			} catch (IOException e) {
				throw new RuntimeException(HexXorCipher.decrypt(""), e);
			} finally {
				if (br!=null) {
					try {
						br.close();
					} catch (IOException e) {
						throw new RuntimeException(HexXorCipher.decrypt(""), e);
					}
				}
			}
		}else{
			return null;
		}
		return sb;
		
	}

	/**
	 * 拷贝src文件到dest文件
	 * 
	 * @param src
	 *            源文件
	 * @param dest
	 *            要复制到的目标文件
	 * @param preserveFileDate
	 *            true 保留源的时间, false 使用系统默认的时间
	 * @throws IOException
	 *             目标为目录, 拷贝后长度不一致, 下层方法异常
	 */
	private static void copyChannels(File src, File dest, boolean preserveFileDate) throws IOException {
		if (dest.exists() && dest.isDirectory()) {
			throw new IOException(HexXorCipher.decrypt("") + dest
					+ HexXorCipher.decrypt(""));
		}

		FileInputStream fis = null;
		FileOutputStream fos = null;
		FileChannel input = null;
		FileChannel output = null;
		try {
			fis = new FileInputStream(src);
			input = fis.getChannel();
			fos = new FileOutputStream(dest);
			output = fos.getChannel();
			long size = input.size();
			long pos = 0;

			while (pos < size) {
				long remainingSize = size - pos;
				long count = remainingSize > TRANSFER_CHUNK_SIZE ? TRANSFER_CHUNK_SIZE
						: remainingSize;
				long byteWritten = output.transferFrom(input, pos, count);
				if (byteWritten == 0) {
					break;
				}
				pos += byteWritten;
			}
		} finally {
			closeQuietly(fis, input, fos, output);
		}

		if (src.length() != dest.length()) {
			throw new IOException(HexXorCipher.decrypt("") + src
					+ HexXorCipher.decrypt("") + dest
					+ HexXorCipher.decrypt("") + src.length()
					+ HexXorCipher.decrypt("") + dest.length());
		}
		if (preserveFileDate) {
			dest.setLastModified(src.lastModified());
		}
	}
	
	/**
	 * 判断文件字符串路径是否为标准文件
	 * 
	 * @param path
	 *            文件路径
	 * @return true 是文件, false 不是文件
	 */
	public static boolean isFile(String path) {
		return isFile(toFile(path));
	}

	/**
	 * 从流中读取字节数据
	 * 
	 * @param in
	 *            字节流
	 * @return 读取失败, 参数异常: null; 读取成功: 字节数组
	 */
	private static byte[] readBytes(InputStream in) {
		byte[] buffer = null;
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			byte[] chunk = new byte[BUFFER_SIZE];
			while (true) {
				int count = in.read(chunk, 0, BUFFER_SIZE);
				if (count == -1) {
					break;
				}
				out.write(chunk, 0, count);
			}
			buffer = out.toByteArray();
		} catch (IOException ex) {
			ex.printStackTrace();
			buffer = null;
		} finally {
			closeQuietly(out);
		}
		return buffer;
	}

	/**
	 * 判断指定文件对象是否存在并且是文件夹
	 * 
	 * @param file
	 *            目标文件
	 * @return 不存在 false ; 存在并且是文件夹 true
	 */
	public static boolean isDirectory(File file) {
		return file != null && file.exists() && file.isDirectory();
	}
	
	/**
	 * 在filePath的位置，创建文件 如果文件所在的文件夹不存在 则一同创建
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 若文件或文件夹已经存在则返回true; 创建文件/文件夹成功返回true; 创建文件/文件夹失败或传入的值为null时返回false
	 */
	public static boolean createFile(String filePath) {
		return createFile(toFile(filePath));
	}
	
	/**
	 * 获得文件摘要值
	 * 
	 * @param file
	 *            目标文件
	 * @return 摘要值(16进制)
	 * @throws IOException
	 *             内部异常 包装
	 */
	public static String fileDigest(File file) throws IOException {
		String digest = null;
		FileInputStream fis = null;
		FileChannel input = null;
		try {
			MessageDigest md = MessageDigest.getInstance(HexXorCipher.decrypt(""));
			fis = new FileInputStream(file);
			input = fis.getChannel();
			MappedByteBuffer byteBuffer = input.map(MapMode.READ_ONLY, 0,
					file.length());
			md.update(byteBuffer);
			digest = toHex(md.digest());
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(HexXorCipher.decrypt(""), e);
		} finally {
			closeQuietly(input, fis);
		}
		return digest;
	}
	
	/**
	 * 下列几种情况返回扩展名为空：
	 * 1、不存在扩展名分隔符;
	 * 2、最后一个文件分隔符后面不存在扩展名分隔符
	 * 路径为空时返回原值
	 * @param path 文件路径
	 * @return 文件扩展名
	 */
	public static String getFileExtension(String path) {
		if (StringUtil.isEmptyOrPlaceholder(path)) {
			return path;
		}
		int extenPos = path.lastIndexOf(EXTENSION_SEPARATOR);
		int filePos = path.lastIndexOf(File.separator);
		if (extenPos == -1) {
			return HexXorCipher.decrypt("");
		}
		if (filePos >= extenPos) {
			return HexXorCipher.decrypt("");
		}
		return path.substring(extenPos + 1);
	}
	
	/**
	 * 得到指定路径的文件对象，路径为空时返回null
	 * @param path 文件路径
	 * @return 文件对象，路径为空时返回null
	 */
	public static File toFile(String path) {
		if (isBlank(path)) {
			return null;
		}
		return new File(path);
	}
	
	/**
	 * 得到流转换后的字符串内容，出错返回空字符串
	 * @param in 输入流
	 * @return 从输入流得到的字符串内容
	 */
	public static String readString(InputStream in) {
		String result = HexXorCipher.decrypt("");
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		
		BufferedInputStream binput = null;
		try {
			binput = new BufferedInputStream(in);
			int BUFSIZE = 1024*4;
			byte[] buffer = new byte[BUFSIZE];
			int readbytes = -1;
			while((readbytes=binput.read(buffer))!=-1) {
				output.write(buffer, 0, readbytes);
			}	
			result =  new String(output.toByteArray(), HexXorCipher.decrypt(""));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				output.close();
				if (binput!=null) {
					binput.close();
				}		
			} catch (Throwable ex) {
			}
		}
		return result;
	}
	
	/**
	 * 文件拷贝
	 * 
	 * @param src
	 *            源文件
	 * @param dest
	 *            目的文件
	 * @param preserveFileDate
	 *            true 保留文件时间
	 * @throws IOException
	 *             参数不合法, 下层方法异常
	 */
	public static void copyFile(File src, File dest, boolean preserveFileDate)
			throws IOException {
		checkCopyArgs(src, dest);
		if (src.isDirectory()) {
			throw new IOException(HexXorCipher.decrypt("") +  src
					+ HexXorCipher.decrypt(""));
		} else if (src.getCanonicalPath().equals(dest.getCanonicalPath())) {
			throw new IOException(HexXorCipher.decrypt("") + src
					+ HexXorCipher.decrypt("") + dest + HexXorCipher.decrypt(""));
		}

		File parent = dest.getParentFile();
		if (parent != null) {
			if (!parent.mkdirs() && !parent.isDirectory()) {
				throw new IOException(HexXorCipher.decrypt("") + parent
						+ HexXorCipher.decrypt(""));
			}
		}
		if (dest.exists() && !dest.canWrite()) {
			throw new IOException(HexXorCipher.decrypt("") + dest
					+ HexXorCipher.decrypt(""));
		}

		copyChannels(src, dest, preserveFileDate);
	}
	
	
	/**
	 * 递归删除文件（夹）
	 * 
	 * @param file
	 *            目标文件
	 * @return true 删除文件夹成功 false 删除文件夹失败
	 */
	public static boolean deleteRecursive(File file) {
		if (file != null) {
			if (!file.exists()) {
				return false;
			} else {
				if (file.isFile()) {
					// 如果是文件，直接删除文件
					return deleteQuietly(file);
				} else {
					// 如果是文件夹，递归删除文件夹下面的所有文件
					boolean success = true;
					File[] files = file.listFiles();
					if (files != null) {
						for (File f : files) {
							success &= deleteRecursive(f);
						}
					}
					success &= deleteQuietly(file);
					return success;
				}
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 覆盖写文本到文件
	 * 
	 * @param file 文件路径
	 * @param content 待写入的内容
	 * @return 写入是否成功
	 * @throws IOException
	 */
	public static boolean writeText(File file, String content)
			throws IOException {
		return writeText(file, content, false);
	}

	/**
	 * 覆盖写文本内容到文件
	 * 
	 * @param filePath 文件路径
	 * @param content 待写入的内容
	 * @return 是否写入成功
	 * @throws IOException
	 */
	public static boolean writeText(String filePath, String content)
			throws IOException {
		return writeText(filePath, content, false);
	}

	/**
	 * 写文本到某文件中
	 * 
	 * @param filePath
	 *            文件路径
	 * @param content
	 *            待写入的文本文件
	 * @param isAppend
	 * 			    是否是追加模式写入
	 * @return 是否写入成功
	 */
	public static boolean writeTextFile(String filePath, String content, boolean isAppend) {
		FileWriter output = null;
		boolean ret = false;
		
		try {
			ensureParentDirectory(filePath);
			output = new FileWriter(filePath, isAppend);
			output.write(content);
			output.close();
			ret = true;
			
		} catch (IOException e) {
			throw new RuntimeException(HexXorCipher.decrypt(""), e);
		} finally {
			if (output!=null) {
				try {
					output.close();
				} catch (IOException e) {
					throw new RuntimeException(HexXorCipher.decrypt(""), e);
				}
			}
		}
		return ret;
	}
	
	/**
	 * 删除文件
	 * 
	 * @param file 待删除的文件对象
	 * @return 删除成功或删除失败
	 */
	private static boolean deleteQuietly(File file) {
		try {
			return file.delete();
		} catch (Exception ignored) {
			// ignored
		}
		return false;
	}
	
	/**
	 * 确保文件所在的父目录存在, 不存在则创建
	 * 
	 * @param path
	 *            文件路径
	 * @return true 目录已存在或创建成功 false 创建失败或父路径为空
	 */
	public static boolean ensureParent(String path) {
		return ensureParentDirectory(path);
	}
	
	/**
	 * 将字符串内容写入到某文件中
	 * 
	 * @param filePath 文件路径
	 * @param content 待写入的内容
	 */
	public static void writeString(String filePath, String content) {
		FileOutputStream output = null;

		try {
			try {
				output = new FileOutputStream(filePath);
				writeString(output, content);
			} catch (Exception e) {
				throw new RuntimeException(e);
			} 
		}finally{
			if (output!=null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
	}

	/**
	 * 文件是否存在且是文件
	 * 
	 * @param file
	 *            目标文件
	 * @return true 存在 false 不存在
	 */
	public static boolean isFile(File file) {
		return file != null && file.exists() && file.isFile();
	}
	
	/**
	 * 如果文件存在, 判断是否是目录
	 * 否则创建文件夹
	 * 
	 * @param path
	 *            路径
	 * @return true 如果是目录 否则创建目录是否成功
	 */
	public static boolean ensureDirectory(String path) {
		return ensureDirectory(toFile(path));
	}
	
	/**
	 * 拷贝输入文件的字节流到输出流中
	 * 
	 * @param file
	 *            输入文件
	 * @param out
	 *            输出流
	 * @return 拷贝结束字节数
	 * @throws IOException
	 *             下层方法异常
	 */
	public static long copyFileToStream(File file, OutputStream out)
			throws IOException {
		return copyFileToStream(file, out, BUFFER_SIZE);
	}

	/**
	 * 拷贝输入文件的字节流到输出流中
	 * 
	 * @param file
	 *            输入文件
	 * @param out
	 *            输出流
	 * @param bufferSize
	 *            缓冲区大小
	 * @return 拷贝结束字节数
	 * @throws IOException
	 *             下层方法异常
	 */
	private static long copyFileToStream(File file, OutputStream out,
			int bufferSize) throws IOException {
		if (file == null) {
			throw new IOException(HexXorCipher.decrypt(""));
		} else if (!file.exists()) {
			throw new IOException(HexXorCipher.decrypt("") + file
					+ HexXorCipher.decrypt(""));
		} else if (file.exists() && file.isDirectory()) {
			throw new IOException(HexXorCipher.decrypt("") + file);
		}
		InputStream is = null;
		try {
			is = new BufferedInputStream(new FileInputStream(file));
			return copyStream(is, out, bufferSize);
		} finally {
			closeQuietly(is);
		}
	}
	
	/**
	 * 拷贝输入流的字节流到输出的指定文件中
	 * 
	 * @param in
	 *            输入流
	 * @param out
	 *            输出文件
	 * @return 拷贝结束字节数
	 * @throws IOException
	 *             下层方法异常
	 */
	public static long copyStreamToFile(InputStream in, File out)
			throws IOException {
		return copyStreamToFile(in, out, BUFFER_SIZE);
	}

	/**
	 * 拷贝输入流的字节流到输出的指定文件中
	 * 
	 * @param in
	 *            输入流
	 * @param out
	 *            输出文件
	 * @param bufferSize
	 *            缓冲区大小
	 * @return 拷贝结束字节数
	 * @throws IOException
	 *             下层方法异常
	 */
	private static long copyStreamToFile(InputStream in, File out,
			int bufferSize) throws IOException {
		OutputStream os = null;
		try {
			os = new BufferedOutputStream(openOutput(out, false));
			return copyStream(in, os, bufferSize);
		} finally {
			closeQuietly(os);
		}
	}

	/**
	 * 拷贝输入流的字节流到输出流中
	 * 
	 * @param in
	 *            输入流
	 * @param out
	 *            输出流
	 * @return 拷贝结束字节数
	 * @throws IOException
	 *             下层方法异常
	 */
	public static long copyStream(InputStream in, OutputStream out)
			throws IOException {
		return copyStream(in, out, BUFFER_SIZE);
	}

	/**
	 * 拷贝输入流的字节流到输出流中
	 * 
	 * @param in 输入流
	 * @param out 输出流
	 * @param bufferSize 缓冲区大小
	 * @return 拷贝结束字节数
	 * @throws IOException 下层方法异常
	 */
	private static long copyStream(InputStream in, OutputStream out,
			int bufferSize) throws IOException {
		long result = copyStream(in, out, new byte[bufferSize]);
		if (result > Long.MAX_VALUE) {
			result = -1;
		}
		return result;
	}

	/**
	 * 拷贝输入流的字节流到输出流中, 使用字节数组作为缓冲区, 
	 * 
	 * @param in        输入流
	 * @param out        输出流
	 * @param buffer    缓冲区
	 * @return 拷贝结束字节数
	 * @throws IOException    下层方法异常
	 */
	private static long copyStream(InputStream in, OutputStream out,
			byte[] buffer) throws IOException {
		long len = 0;
		try {
			while (true) {
				int c = in.read(buffer);
				if (c == -1) {
					break;
				}
				out.write(buffer, 0, c);
				len += c;
			}
		} finally {
			flushQuietly(out);
		}
		return len;
	}
	
	/**
	 * 把多个字符串拼接成一个完整路径
	 * 
	 * @param basePath
	 *            根路径
	 * @param subPaths
	 *            子路径
	 * @return 把多个字符串拼接成一个完整路径
	 */
	public static File resolvePath(File basePath, String... subPaths) {
		if (basePath == null) {
			throw new NullPointerException(HexXorCipher.decrypt(""));
		}
		if (subPaths == null) {
			throw new NullPointerException(HexXorCipher.decrypt(""));
		}
		File file = basePath;
		for (String subPath : subPaths) {
			file = new File(file, subPath);
		}
		return file;
	}

	/**
	 * 生成文件输出流，如果不是追加到文件且文件已存在将会覆盖此文件
	 * 如果所在目录不存在则创建目录
	 * @param file 文件
	 * @param append 是否追加到文件
	 * @return 生成的文件输出流
	 * @throws IOException
	 */
	public static FileOutputStream openOutput(File file, boolean append)
			throws IOException {
		if (!file.exists()) {
			File parent = file.getParentFile();
			if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
				throw new IOException(HexXorCipher.decrypt("") + parent
						+ HexXorCipher.decrypt(""));
			}
		} else if (file.isDirectory()) {
			throw new IOException(HexXorCipher.decrypt("") + file
					+ HexXorCipher.decrypt(""));
		} else if (!file.canWrite()) {
			throw new IOException(HexXorCipher.decrypt("") + file
					+ HexXorCipher.decrypt(""));
		}
		return new FileOutputStream(file, append);
	}
	
	/**
	 * 显示文件大小的可读简写
	 * @param fileSize 文件大小
	 * @return 文件大小的可读简写
	 */
	public static String formatSize(long fileSize) {
		return formatSize(BigInteger.valueOf(fileSize));
	}
	
	/**
	 * 得到文件的指定的文本格式
	 * @param file 文件对象
	 * @param charset 字符集，只有在字符集为空时使用默认字符集
	 * @return 文件的指定的文本格式
	 */
	public static String readText(File file, String charset) {
		byte[] buffer = readBytes(file);
		if (buffer == null) {
			return null;
		} else if (isBlank(charset)) { // 如果编码为空使用默认编码
			return new String(buffer);
		} else {
			try {
				return new String(buffer, charset);
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
				return HexXorCipher.decrypt("");
			}
		}
	}
	
	/**
	 * 使用默认编码读取文本
	 * @param in 输入流
	 */
	public static String readText(InputStream in) {
		return readText(in, null);
	}
	
	/**
	 * 读取指定格式的文本内容
	 * @param in 输入流
	 * @param charset 字符编码，只有在字符编码为空时才会使用默认编码
	 * @return 指定格式的文本内容
	 */
	public static String readText(InputStream in, String charset) {
		byte[] buffer = readBytes(in);
		if (buffer == null) {
			return null;
		} else if (isBlank(charset)) { // 如果编码为空使用默认编码
			return new String(buffer);
		} else {
			try {
				return new String(buffer, charset);
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
				return HexXorCipher.decrypt("");
			}
		}
	}
	
	/**
	 * 得到文件的指定的文本格式
	 * @param path 文件路径
	 * @param charset 字符集，只有在字符集为空时使用默认字符集
	 * @return 文件的指定的文本格式
	 */
	public static String readText(String path, String charset) {
		return readText(toFile(path), charset);
	}
	
	/**
	 * 将大小转换成可读性高的显示
	 * @param fileSize 文件大小
	 * @return 可读性高的文件大小显示
	 */
	public static String formatSize(BigInteger fileSize) {
		String str;
		if (fileSize.divide(BIG_TERABYTE).compareTo(BigInteger.ZERO) > 0) {
			str = String.valueOf(fileSize.divide(BIG_TERABYTE)) + HexXorCipher.decrypt("");
		} else if (fileSize.divide(BIG_GIGABYTE).compareTo(BigInteger.ZERO) > 0) {
			str = String.valueOf(fileSize.divide(BIG_GIGABYTE)) + HexXorCipher.decrypt("");
		} else if (fileSize.divide(BIG_MEGABYTE).compareTo(BigInteger.ZERO) > 0) {
			str = String.valueOf(fileSize.divide(BIG_MEGABYTE)) + HexXorCipher.decrypt("");
		} else if (fileSize.divide(BIG_KILOBYTE).compareTo(BigInteger.ZERO) > 0) {
			str = String.valueOf(fileSize.divide(BIG_KILOBYTE)) + HexXorCipher.decrypt("");
		} else {
			str = String.valueOf(fileSize) + HexXorCipher.decrypt("");
		}
		return str;
	}
	
	/**
	 * 把字节数组转换成十六进制字符串
	 * @param buf 字节数组
	 * @return 十六进制字符串
	 */
	private static String toHex(byte[] buf) {
		StringBuilder result = new StringBuilder(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			result.append(HEX_DIGITS[(buf[i] & 0xf0) >>> 4]);
			result.append(HEX_DIGITS[buf[i] & 0x0f]);
		}
		return result.toString();
	}
	
	/**
	 * 如果文件不存在则新建文件，并更新最后修改时间
	 * 
	 * @param file
	 *            目标文件
	 * @throws IOException
	 *             更新时间异常抛出
	 */
	public static void touch(File file) throws IOException {
		if (!file.exists()) {
			openOutput(file).close();
		}
		if (!file.setLastModified(System.currentTimeMillis())) {
			throw new IOException(HexXorCipher.decrypt("") + file);
		}
	}
	
	/**
	 * 拷贝检查
	 * 
	 * @param src
	 *            源文件
	 * @param dest
	 *            目标文件
	 * @throws FileNotFoundException
	 *             源文件不存在
	 */
	private static void checkCopyArgs(File src, File dest)
			throws FileNotFoundException {
		if (src == null) {
			throw new NullPointerException(HexXorCipher.decrypt(""));
		} else if (dest == null) {
			throw new NullPointerException(HexXorCipher.decrypt(""));
		} else if (!src.exists()) {
			throw new FileNotFoundException(HexXorCipher.decrypt("") + src
					+ HexXorCipher.decrypt(""));
		}
	}
	
	/**
	 * 文件拷贝到指定文件夹下
	 * 
	 * @param src
	 *            源文件
	 * @param destDir
	 *            目标文件夹
	 * @param preserveFileDate
	 *            true 保留文件时间
	 * @throws IOException
	 *             参数不合法, 下层方法异常
	 */
	public static void copyIntoDirectory(File src, File destDir,
			boolean preserveFileDate) throws IOException {
		if (destDir == null) {
			throw new NullPointerException(HexXorCipher.decrypt(""));
		}
		if (destDir.exists() && !destDir.isDirectory()) {
			throw new IllegalArgumentException(HexXorCipher.decrypt("") + destDir
					+ HexXorCipher.decrypt(""));
		}
		File destFile = new File(destDir, src.getName());
		copyFile(src, destFile, preserveFileDate);
	}
	
	/**
	 * 文件拷贝到输出流, 且带有进度回调
	 * 
	 * @param file
	 *            源文件
	 * @param dest
	 *            目标输出流
	 * @param key
	 *            以字节形式传给包装流的密钥
	 * @param listener
	 *            进度
	 * @throws IOException
	 *             下层方法抛出的异常
	 */
	public static void copyWithProgress(File file, OutputStream dest,
			String key, ProgressListener listener) throws IOException {
		copyFileToStream(file, ProgressStreams.wrapWithProgress(dest, key.getBytes(), listener),
				COPY_BUFFER_SIZE);
	}

	/**
	 * 文件拷贝到目标文件, 且带有进度回调
	 * 
	 * @param src
	 *            源输入流
	 * @param dest
	 *            目标文件
	 * @param key
	 *            以字节形式传给包装流的密钥
	 * @param listener
	 *            进度
	 * @throws IOException
	 *             下层方法抛出的异常
	 */
	public static void copyWithProgress(InputStream src, File dest,
			String key, ProgressListener listener) throws IOException {
		copyStreamToFile(ProgressStreams.wrapWithProgress(src, key.getBytes(), listener), dest,
				COPY_BUFFER_SIZE);
	}
	
	/**
	 * 向输出流中写字符串内容
	 * 
	 * @param stream
	 *            输出流
	 * @param source
	 *            待写入的内容
	 */
	public static void writeString(OutputStream stream, String source) {
		try {
			BufferedOutputStream output = new BufferedOutputStream(stream);
			
			output.write(source.getBytes());
			output.close();
			
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}		
	}
	
	/**
	 * 关闭流，不抛出异常
	 * 
	 * @param closeables
	 *            Closeable
	 */
	public static void closeQuietly(Closeable... closeables) {
		if (closeables == null) {
			return;
		}
		for (Closeable closeable : closeables) {
			try {
				if (closeable != null) {
					closeable.close();
				}
			} catch (IOException ignored) {
				// ignored
			}
		}
	}

	/**
	 * 刷新输出流，不抛出异常
	 * 
	 * @param flushables
	 *            Flushable
	 */
	public static void flushQuietly(Flushable... flushables) {
		if (flushables == null) {
			return;
		}
		for (Flushable flushable : flushables) {
			try {
				if (flushable != null) {
					flushable.flush();
				}
			} catch (IOException ignored) {
				// ignored
			}
		}
	}
	
	public static void main(String[] args) throws IOException {
		File file = new File(HexXorCipher.decrypt(""));
		File target = new File(HexXorCipher.decrypt(""));
		File dest = new File(HexXorCipher.decrypt(""));
		long fileLength = file.length();
		String key = HexXorCipher.decrypt("");
		ProgressListener listener = new ProgressListener() {
			@Override
			public void onProgress(int diff) {
				System.out.println(String.format(HexXorCipher.decrypt(""), diff, fileLength,
						diff * 100.0 / fileLength));
			}
		};
		BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(target));
		copyWithProgress(file, output, key, listener);
		output.close();

		System.out.println(HexXorCipher.decrypt(""));
		
		BufferedInputStream input = new BufferedInputStream(new FileInputStream(target));
		copyWithProgress(input, dest, key, listener);
		input.close();
		System.out.println(HexXorCipher.decrypt(""));
		
		System.out.println(HexXorCipher.decrypt("") + fileDigest(file));
		System.out.println(HexXorCipher.decrypt("") + fileDigest(target));
		System.out.println(HexXorCipher.decrypt("") + fileDigest(dest));
	}
	
	/*************************************************************************** 文件IO相关类 *****************************************************************************************/
	
	/**
	 * 把字节流写入文件
	 * @param target 目标文件
	 * @param input 源字节流
	 * @return 写入成功返回true
	 */
	public static boolean writeStreamToFile(java.io.File target, java.io.InputStream input) {
		
		return writeStreamToFile(target, input, false);
	}
	
	
	/**
	 * 把字节流写入文件
	 * @param target 目标文件
	 * @param input 源字节流
	 * @param append 是否以追加模式写入
	 * @return 写入成功返回true; 写入出错抛出RuntimeException
	 */
	public static boolean writeStreamToFile(java.io.File target, java.io.InputStream input, boolean append) {
		java.io.FileOutputStream fileout = null;
		try {
			ensureParentDirectory(target.getAbsolutePath());
			fileout = new java.io.FileOutputStream(target, append);		
			byte[] buffer = new byte[1024];
			int n;
			while ((n=input.read(buffer))!=-1) {
				fileout.write(buffer, 0, n);
			}
			fileout.flush();
		} catch (java.io.FileNotFoundException e) {
			throw new RuntimeException(HexXorCipher.decrypt(""), e);
		} catch (java.io.IOException e) {
			throw new RuntimeException(HexXorCipher.decrypt(""), e);
		} finally {
			if (fileout!=null) {
				try {
					fileout.close();
					input.close();
				} catch (java.io.IOException e) {
					throw new RuntimeException(HexXorCipher.decrypt(""), e);
				}
			} else {
				closeQuietly(input);
			}
		}
		return true;
	}

	/**
	 * 写文本到某文件中
	 * 
	 * @param target
	 *            目标文件
	 * @param input
	 *            待写入的内容
	 * @param isAppend
	 *            是否追加模式写入
	 * @return 是否写入成功
	 * @throws IOException
	 */
	public static boolean writeText(File target, String input, boolean isAppend)
			throws IOException {
		BufferedWriter output = null;
		try {
			createFile(target);
			output = new BufferedWriter(new FileWriter(target, isAppend));
			output.write(input);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(HexXorCipher.decrypt(""), e);
		} finally {
			flushQuietly(output);
			closeQuietly(output);
		}
		return true;
	}
	
	
	/**
	 * 判断文件路径是否存在，且为文件
	 * 
	 * @param path 文件路径
	 * @return 文件路径存在，且为文件
	 */
	public static boolean isExistingFile(String path) {
		return isExistingFile(toFile(path));
	}
	
	/**
	 * 把字节流写入指定文件中
	 * 
	 * @param fileName 目标文件路径
	 * @param input 源字节流
	 * @return 写入成功返回true
	 */
	public static boolean writeStreamToFile(String fileName, InputStream input) {
		
		return writeStreamToFile(fileName, input, false);
	}
	
	
	/**
	 * 把字节流写入文件
	 * @param fileName 目标文件路径
	 * @param input 源字节流
	 * @param append 是否以追加模式写入
	 * @return 写入成功返回true
	 */
	public static boolean writeStreamToFile(String fileName, InputStream input, boolean append) {
		File fileToWrite = fileName != null ? new File(fileName) : null;
		return writeStreamToFile(fileToWrite, input, append);
	}
	
	
	/**
	 * 写文本到文件
	 * 
	 * @param target
	 *            待写入的文件路径
	 * @param input
	 *            待写入的内容
	 * @param append
	 *            是否追加模式写入
	 * @return 是否写入成功
	 */
	public static boolean writeText(String target, String input, boolean append)
			throws IOException {
		BufferedWriter output = null;
		try {
			createFile(new File(target));
			output = new BufferedWriter(new FileWriter(target, append));
			output.write(input);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(HexXorCipher.decrypt(""), e);
		} finally {
			flushQuietly(output);
			closeQuietly(output);
		}
		return true;
	}
	
	
	/**
	 * 文件内容读取到字符串中
	 * 
	 * @param filePath 要读取的文件路径
	 * @return 文件内容
	 */
	public static String readFileAsString(String filePath) {
		String fileContent = HexXorCipher.decrypt("");
		FileInputStream input = null;
		
		try {
			try {
				input = new FileInputStream(filePath);
				fileContent = readString(input);
			} catch (Exception ex) {
				ex.printStackTrace();
			} 
		}finally{
			if (input!=null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return fileContent;
	}
	
	
	/*************************************************************************************** 文件大小相关 ****************************************************************************************************/
	
	/**
	 * 计算文件夹大小
	 * @param directoryPath 文件夹路径
	 * @return 文件大小 -1为目录不存在或不是目录
	 */
	public static long getDirectorySize(File directoryPath) {
		try {
			requireDirectory(directoryPath);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return computeDirectorySize(directoryPath);
	}



	/**
	 * 获得文件的名称
	 * @param path 文件或者目录的相对路径或绝对路径
	 * @return 最后一个目录分隔符之后的部分; 为空或不含目录分隔符时返回同名
	 */
	public static String getFileName(String path) {
		if (StringUtil.isEmpty(path)) {
			return path;
		}
		int separatorPos = path.lastIndexOf(File.separator);
		if (separatorPos==-1) {
			return path;
		}else {
			return path.substring(separatorPos+1);
		}
	}


	private static void requireDirectory(File file) {
		if (!file.exists()) {
			throw new IllegalArgumentException(file+HexXorCipher.decrypt(""));
		}
		if (!file.isDirectory()) {
			throw new IllegalArgumentException(file+HexXorCipher.decrypt(""));
		}
	}
	
	
	/**
	 * 判断文件路径是否为标准文件
	 * 
	 * @param path
	 *            文件路径
	 * @return true 是文件, false 不是文件
	 */
	public static boolean isRegularFile(String path) {
		if (StringUtil.isEmptyOrPlaceholder(path)) {
			return false;
		}
		File f = new File(path);
		if (f.exists() && f.isFile()) {
			return true;
		} else {
			return false;
		}
	}
	
	
	
	
	private static long computeDirectorySize(File directory) {
		long size = 0;
		File[] files = directory.listFiles();
		if (files == null) {  // listFiles 可能返回 null
			return 0L;
		}
		for (File file : files) {
			size += sizeOf(file);
			if (size < 0) {
				break;
			}
		}
		return size;
	}
	
	
	/**
	 * 删除某个特定目录下的所有文件与目录
	 * 
	 * @param path
	 *            指定目录的路径
	 * @return 删除成功为true，失败为false
	 */
	public static boolean deleteRecursively(String path) {
		if (StringUtil.isEmptyOrPlaceholder(path)) {
			return true;
		}
		File file = new File(path);
		if (!file.exists()) {
			return true;
		}
		if (file.isFile()) {
			return file.delete();
		} else if (file.isDirectory()) {
			File[] list = file.listFiles();
			if (list != null) {
				for (File f : list) {
					if (f.isFile()) {
						f.delete();
					} else if (f.isDirectory()) {
						deleteRecursively(f.getAbsolutePath());
					}
				}
			}
			return file.delete();
		} else {
			return false;
		}
	}
	
	
	
	/**
	 * 读取文件转换成字符串
	 * 
	 * @param input
	 *            待读取的文件
	 * @return 读取的源文件内容 读取失败则返回null
	 */
	public static String readText(File input) {
		return readText(input, null);
	}
	
	/**
	 * 在dir的位置，创建filePath所在的文件夹，如果文件夹已存在则不创建
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 若文件或文件夹已经存在则返回true; 创建文件/文件夹成功返回true; 创建文件/文件夹失败时返回false
	 */
	public static boolean ensureParentDirectory(String filePath) {
		String parentPath = getParentPath(filePath);
		if (StringUtil.isEmpty(parentPath)) {
			return false;
		} else {
			File parentDirFile = new File(parentPath);
			if (parentDirFile.exists() && parentDirFile.isDirectory()) {
				return true;
			} else {
				return parentDirFile.mkdirs();
			}
		}
	}

	/**
	 * 移除文件路径的扩展名
	 * 
	 * @param path
	 *            文件路径
	 * @return 移除扩展名后的文件名部分; 输入非法返回同名(任何层次的目录返回其本名)
	 */
	public static String removeExtension(String path) {
		if (StringUtil.isEmpty(path)) {
			return path;
		}
		int extenPos = path.lastIndexOf(EXTENSION_SEPARATOR);
		int filePos = path.lastIndexOf(File.separator);
		if (filePos == -1) {
			if (extenPos == -1) {
				return path;
			} else {
				return path.substring(0, extenPos);
			}
		} else {
			if (extenPos == -1) {
				return path.substring(filePos + 1);
			}
			if (filePos < extenPos) {
				return path.substring(filePos + 1, extenPos);
			} else {
				return path.substring(filePos + 1);
			}
		}
	}
	
	/**
	 * 创建文件 如果文件所在的文件夹不存在 则一同创建
	 * 
	 * @param file
	 *            目标文件
	 * @return 若文件或文件夹已经存在则返回true; 创建文件/文件夹成功返回true; 创建文件/文件夹失败或传入的值为null时返回false
	 */
	public static boolean createFile(File file) {
		if (file == null) {
			return false;
		}
		if (file.exists()) {
			return file.isFile();
		}
		if (!ensureDirectory(file.getParentFile())) {
			return false;
		}
		try {
			return file.createNewFile();
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 获得文件或文件夹的大小
	 * @param file 待统计大小的文件或者文件夹
	 * @return 文件或者文件夹大小数值
	 */
	private static long sizeOf(File file) {
		if (file.isDirectory()) {
			return computeDirectorySize(file);
		} else {
			return file.length();
		}
	}
	
	
	/**
	 * 判断在指定地点是否存在一个目录并且是个文件夹
	 * 
	 * @param path
	 *            某地点
	 * @return 该地点存在目录且是文件夹 true
	 */
	public static boolean isExistingDirectory(String path) {
		if (StringUtil.isEmptyOrPlaceholder(path)) {
			return false;
		}
		File dir = new File(path);
		if (dir.exists() && dir.isDirectory()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 生成文件输出流，如果文件已存在将会覆盖此文件
	 * 如果所在目录不存在则创建目录
	 * @param file 文件
	 * @return 生成的文件输出流
	 * @throws IOException
	 */
	public static FileOutputStream openOutput(File file) throws IOException {
		return openOutput(file, false);
	}
	
	/**
	 * 判断在指定路径下是否存在一个目录并且是个文件夹
	 * 
	 * @param path
	 *            某路径
	 * @return 该路径存在目录且是文件夹 true
	 */
	public static boolean isDirectory(String path) {
		return isDirectory(toFile(path));
	}
	
	/**
	 * 把源文件内容拷贝到目标文件中
	 * @param fromFile 源文件路径
	 * @param toFile 目标文件路径
	 * @return 拷贝成功返回true
	 */
	public static boolean copyFile(String fromFile, String toFile) {
		
		FileInputStream fileInput = null;
		try {
			fileInput = new FileInputStream(fromFile);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(HexXorCipher.decrypt(""), e);
		}
		
		return writeStreamToFile(toFile, fileInput);		
	}
	
	// 为 null 或只含空白字符时返回 true
	private static boolean isBlank(String inputStr) {
		if (inputStr == null) {
			return true;
		}
		for (int i=0; i<inputStr.length(); i++) {
			if (!Character.isWhitespace(inputStr.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * @param path 文件或者文件夹的路径
	 * @return 第一个目录分隔符之前的部分; 路径为空白、或不含目录分隔符时返回空字符串
	 */
	public static String firstPathSegment(String path) {
		if (isBlank(path)) {
			return HexXorCipher.decrypt("");
		}
		int segmentPos = path.indexOf(File.separator);
		if(segmentPos == -1) {
			return HexXorCipher.decrypt("");
		}
		return path.substring(0, segmentPos);
	}
	
	
	
	/**
	 * 得到文件内容的各行内容保存至列表中
	 * @param path 文件抽象路径
	 * @param charset 文件编码格式
	 * @return 非法路径：null ; 读取失败：抛出RuntimeException
	 */
	public static List<String> readLines(String path ,String charset){
		File file = new File(path);
		List<String> lines = new ArrayList<String>();
		BufferedReader br = null;
		if (file!=null) {
			try {
				if (!file.isFile()) {
					return null;
				}
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file) ,charset));
				String lineTxt = null;
				while ((lineTxt=br.readLine())!= null) {
					lines.add(lineTxt);
				}
				br.close();
			} catch (IOException e) {
				throw new RuntimeException(HexXorCipher.decrypt(""), e);
			}finally {
				if (br!=null) {
					try {
						br.close();
					} catch (IOException e) {
						throw new RuntimeException(HexXorCipher.decrypt(""), e);
					}
				}
			}
		}else {
			return null;
		}
		return lines;
	
	}
	
	/**
	 * 判断文件路径是否存在且是文件
	 * 
	 * @param file 文件路径
	 * @return 存在且是文件 true
	 */
	public static boolean isExistingFile(File file) {
		if (file == null) {
			return false;
		} else if (file.exists() && file.isFile()) {
			return true;
		}
		return false;
	}

}
