/*
 * Static helpers for files, paths and streams: they query paths, split path strings, read files or
 * streams into bytes, strings or lines, write strings or streams with missing parents created,
 * copy files through FileChannel chunks, delete or size directory trees, checksum files and format
 * byte counts. Most public overloads turn a path string into a File through toFile or new File and
 * pass it to the File-based variant. Reads go through readAllBytes, copies go through the
 * buffer-based copyStream, and closing goes through closeQuietly or flushQuietly, which swallow
 * IOExceptions. Failure handling differs by method: some return null, -1 or false, some print and
 * return a fallback, some throw. No method keeps mutable state between calls.
 */
package app.device.info;

import app.encrypt.CryptoStreams;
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
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public final class FileUtils {
    /**
     * Block size used by readAllBytes and by the copy overloads that take no explicit buffer size.
     */
    private static final int BUFFER_SIZE = 8192;
    public static final long GIGABYTE = 1073741824;
    public static final long MEGABYTE = 1048576;
    public static final long KILOBYTE = 1024;
    /**
     * Largest byte count passed to one transferFrom call, 30 * 1024 * 1024 = 31,457,280. A 70 MiB
     * source is copied in three calls of 30, 30 and 10 MiB.
     */
    private static final long CHUNK_SIZE = 30 * 1024 * 1024;
    /**
     * Copy buffer size used when data passes through the CryptoStreams wrappers.
     */
    private static final int ENCRYPT_BUFFER_SIZE = 2048;
    public static final long TERABYTE = 1099511627776L;
    /**
     * BigInteger unit divisors 1024, 1024², 1024³ and 1024⁴, built by repeated multiplication so
     * formatSize can divide sizes that don't fit in a long.
     */
    private static final BigInteger KILOBYTE_BIG = BigInteger.valueOf(KILOBYTE);
    private static final BigInteger MEGABYTE_BIG = KILOBYTE_BIG.multiply(KILOBYTE_BIG);
    private static final BigInteger GIGABYTE_BIG = KILOBYTE_BIG.multiply(MEGABYTE_BIG);
    private static final BigInteger TERABYTE_BIG = KILOBYTE_BIG.multiply(GIGABYTE_BIG);
    /**
     * Lowercase nibble-to-character table used by toHex.
     */
    private static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Separator that getExtension and getBaseName search for with lastIndexOf.
     */
    public static final String EXTENSION_SEPARATOR = HexXorCipher.decrypt("");

    /**
     * Returns the size in bytes of an existing regular file. Returns -1 for a null or empty name,
     * a missing path or a directory, so an existing empty file (0) can be told apart from a
     * failure.
     */
    public static long getFileLength(String fileName) {
        if (StringUtils.isEmptyOrNull(fileName)) {
            return -1;
        }
        File file = new File(fileName);
        if (file == null || !file.exists() || !file.isFile()) {
            return -1;
        }
        return file.length();
    }

    /**
     * Returns null when the file isn't an existing regular file or when opening or reading throws;
     * the stack trace is printed. The stream is closed in every case, because readAllBytes leaves
     * closing to its caller.
     */
    private static byte[] readBytes(File file) {
        byte[] bytes = null;
        if (!isRegularFile(file)) {
            return bytes;
        }
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            bytes = readAllBytes(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return bytes;
    }

    /**
     * CheckedInputStream updates the CRC32 as bytes pass through it, so the loop only drains the
     * file, and getValue then holds the checksum of the whole content as an unsigned 32-bit value
     * in a long. Any failure, including a missing file, is rethrown as a RuntimeException whose
     * message includes the file.
     */
    public static long getCrc32(File file) {
        byte[] buffer = null;
        CheckedInputStream checkedInputStream = null;
        try {
            CRC32 checksumCrc32 = new CRC32();
            checkedInputStream = new CheckedInputStream(new BufferedInputStream(new FileInputStream(file)), checksumCrc32);
            buffer = new byte[8196];
            // The loop body is empty on purpose: each read call feeds the checksum.
            while (checkedInputStream.read(buffer) != -1) {
            }
            return checksumCrc32.getValue();
        } catch (Exception e) {
            throw new RuntimeException(HexXorCipher.decrypt("") + file, e);
        } finally {
            closeQuietly(checkedInputStream);
        }
    }

    /**
     * Returns the text before the last platform separator. With "/" as the separator, "a/b/c.txt"
     * gives "a/b" and "/x" gives "", because the separator is at index 0. A name with no separator
     * gets the constant below, and names that StringUtils.isEmpty accepts come back unchanged.
     */
    public static String getParentPath(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return fileName;
        }
        int index = fileName.lastIndexOf(File.separator);
        if (index == -1) {
            return HexXorCipher.decrypt("");
        }
        return fileName.substring(0, index);
    }

    /**
     * Path-string form of readText. A blank name becomes a null File, and readString then returns
     * null.
     */
    public static String readText(String fileName) {
        return readText(toFile(fileName));
    }

    /**
     * Returns true when the path already is a directory and false for null or an existing
     * non-directory. Otherwise it returns the mkdirs result, so missing ancestors are created as
     * well.
     */
    public static boolean ensureDirectory(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isDirectory();
        }
        return file.mkdirs();
    }

    /**
     * Checks run in order (exists, then directory, then readable), so a missing path always gets
     * FileNotFoundException and never the more general IOException.
     */
    public static FileInputStream openInputStream(File file) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException(HexXorCipher.decrypt("") + file + HexXorCipher.decrypt(""));
        } else if (file.isDirectory()) {
            throw new IOException(HexXorCipher.decrypt("") + file + HexXorCipher.decrypt(""));
        } else if (file.canRead()) {
            return new FileInputStream(file);
        } else {
            throw new IOException(HexXorCipher.decrypt("") + file + HexXorCipher.decrypt(""));
        }
    }

    /**
     * Reads the file line by line in the given encoding; readLine strips line terminators. Each
     * line is appended, and the constant separator goes before a line only once the text differs
     * from its starting value. Returns null when the path isn't a regular file. An unknown
     * encoding or a read error is wrapped in RuntimeException.
     */
    public static StringBuilder readFileToBuilder(String filePath, String encoding) {
        File file = new File(filePath);
        StringBuilder text = new StringBuilder(HexXorCipher.decrypt(""));
        BufferedReader reader = null;
        if (file == null) {
            return null;
        }
        if (!file.isFile()) {
            return null;
        }
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (!text.toString().equals(HexXorCipher.decrypt(""))) {
                    text.append(HexXorCipher.decrypt(""));
                }
                text.append(line);
            }
            // Closing here and again in finally is harmless, because closing an already closed
            // BufferedReader does nothing.
            if (reader != null) {
                reader.close();
            }
            return text;
        } catch (IOException e) {
            throw new RuntimeException(HexXorCipher.decrypt(""), e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw new RuntimeException(HexXorCipher.decrypt(""), e);
                }
            }
        }
    }

    /**
     * Copies through FileChannel.transferFrom and then checks that the source and destination
     * lengths match. Callers are expected to run copyFile's checks first, because only the
     * destination-is-directory case is tested here.
     */
    private static void copyFileChannel(File srcFile, File destFile, boolean useDestDate) throws IOException {
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException(HexXorCipher.decrypt("") + destFile + HexXorCipher.decrypt(""));
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel outChannel = null;
        FileChannel inChannel = null;
        try {
            fileInputStream = new FileInputStream(srcFile);
            inChannel = fileInputStream.getChannel();
            fileOutputStream = new FileOutputStream(destFile);
            outChannel = fileOutputStream.getChannel();
            // The source size is read once. If the source grows during the copy, only that many
            // bytes are moved, and the later length comparison then throws.
            long size = inChannel.size();
            long position = 0;
            // Transfer in chunks of at most CHUNK_SIZE bytes; stop if nothing more is transferred
            while (true) {
                if (position >= size) {
                    break;
                }
                long transferSize;
                long remaining = size - position;
                if (remaining > CHUNK_SIZE) {
                    transferSize = CHUNK_SIZE;
                } else {
                    transferSize = remaining;
                }
                long count = outChannel.transferFrom(inChannel, position, transferSize);
                // A zero-byte transfer ends the loop rather than retrying, so a stalled transfer
                // can't spin forever. The shortfall then shows up in the length check.
                if (count != 0) {
                    position += count;
                } else {
                    break;
                }
            }
            // The streams are closed before the lengths are compared, so the destination length is
            // measured after the output has been released. The finally block repeats the close for
            // the exception path.
            closeQuietly(fileInputStream, inChannel, fileOutputStream, outChannel);
            long len1 = srcFile.length();
            long len2 = destFile.length();
            // A mismatch, for example after transferFrom stopped early, throws an IOException that
            // names both files and both lengths.
            if (len1 != len2) {
                throw new IOException(HexXorCipher.decrypt("") + srcFile + HexXorCipher.decrypt("") + destFile + HexXorCipher.decrypt("") + len1 + HexXorCipher.decrypt("") + len2);
            } else if (useDestDate) {
                // The boolean result of setLastModified is ignored, so a failure to copy the date
                // doesn't fail the copy.
                destFile.setLastModified(srcFile.lastModified());
            }
        } finally {
            closeQuietly(fileInputStream, inChannel, fileOutputStream, outChannel);
        }
    }

    public static boolean isRegularFile(String fileName) {
        return isRegularFile(toFile(fileName));
    }

    /**
     * Accumulates the stream in BUFFER_SIZE blocks until read returns -1. Returns null for a null
     * stream or an IOException. The input stream is left open for the caller; closing the
     * ByteArrayOutputStream has no effect on its contents.
     */
    private static byte[] readAllBytes(InputStream inputStream) {
        byte[] bytes;
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                int read = inputStream.read(buffer, 0, BUFFER_SIZE);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            bytes = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            bytes = null;
        } finally {
            closeQuietly(outputStream);
        }
        return bytes;
    }

    public static boolean isDirectory(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    /**
     * A blank name makes toFile return null, and createFileIfMissing returns false for null.
     */
    public static boolean createFile(String fileName) {
        return createFileIfMissing(toFile(fileName));
    }

    /**
     * Memory-maps the whole file read-only, feeds the mapped buffer to a MessageDigest whose
     * algorithm name comes from a constant, and returns the digest as lowercase hex. An empty file
     * maps an empty buffer and gives the digest of no input. An unavailable algorithm surfaces as
     * IOException.
     */
    public static String computeDigest(File file) throws IOException {
        MessageDigest md;
        FileInputStream fileInputStream = null;
        FileChannel ch = null;
        try {
            md = MessageDigest.getInstance(HexXorCipher.decrypt(""));
            fileInputStream = new FileInputStream(file);
            ch = fileInputStream.getChannel();
            ByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            md.update(byteBuffer);
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(HexXorCipher.decrypt(""), e);
        } finally {
            closeQuietly(ch, fileInputStream);
        }
    }

    /**
     * Returns the text after the last extension separator, but only when that separator comes
     * after the last path separator. For example, with the separator at index 3 and the path
     * separator at index 5, the separator belongs to a directory name and the constant is
     * returned. With indexes 8 and 5, the result is substring(9). Names rejected by isEmptyOrNull
     * come back unchanged.
     */
    public static String getExtension(String fileName) {
        if (StringUtils.isEmptyOrNull(fileName)) {
            return fileName;
        }
        int index = fileName.lastIndexOf(EXTENSION_SEPARATOR);
        int pathIndex = fileName.lastIndexOf(File.separator);
        if (index == -1) {
            return HexXorCipher.decrypt("");
        } else if (pathIndex >= index) {
            return HexXorCipher.decrypt("");
        } else {
            return fileName.substring(index + 1);
        }
    }

    /**
     * Returns null for null, empty or whitespace-only names, which the File-based overloads then
     * treat as missing.
     */
    public static File toFile(String fileName) {
        if (isBlank(fileName)) {
            return null;
        }
        return new File(fileName);
    }

    /**
     * Buffers the whole stream and decodes it with the charset named by a constant. On any
     * exception it prints the trace and returns the initial text. Closing the BufferedInputStream
     * also closes the caller's stream.
     */
    public static String readStreamToString(InputStream inputStream) {
        String text = HexXorCipher.decrypt("");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[4096];
            int length = -1;
            while ((length = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            text = new String(bos.toByteArray(), HexXorCipher.decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            bos.close();
            if (bis != null) {
                bis.close();
            }
        } catch (Throwable th) {
        }
        return text;
    }

    /**
     * Checks run in order: nulls and source existence (validateCopy), source not a directory,
     * different canonical paths, parent directories present, destination writable. Copying a file
     * onto itself would truncate it when the output opens, so equal canonical paths are rejected.
     */
    public static void copyFile(File srcFile, File destFile, boolean useDestDate) throws IOException {
        validateCopy(srcFile, destFile);
        if (srcFile.isDirectory()) {
            throw new IOException(HexXorCipher.decrypt("") + srcFile + HexXorCipher.decrypt(""));
        } else if (srcFile.getCanonicalPath().equals(destFile.getCanonicalPath())) {
            throw new IOException(HexXorCipher.decrypt("") + srcFile + HexXorCipher.decrypt("") + destFile + HexXorCipher.decrypt(""));
        } else {
            File parentFile = destFile.getParentFile();
            // mkdirs returns false when the directory already exists, so isDirectory separates
            // "already there" from "couldn't create".
            if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
                throw new IOException(HexXorCipher.decrypt("") + parentFile + HexXorCipher.decrypt(""));
            } else if (destFile.exists() && !destFile.canWrite()) {
                throw new IOException(HexXorCipher.decrypt("") + destFile + HexXorCipher.decrypt(""));
            } else {
                copyFileChannel(srcFile, destFile, useDestDate);
            }
        }
    }

    /**
     * Returns false for null or a missing path. A directory's children are deleted first, because
     * a non-empty directory can't be deleted. The non-short-circuit & keeps trying every child
     * after a failure, and the result is true only if every deletion succeeded.
     */
    public static boolean deleteRecursively(File file) {
        boolean result = true;
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteQuietly(file);
        }
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error or when the directory can't be listed; that case
        // counts as having no children.
        int length = files == null ? 0 : files.length;
        for (int i = 0; i < length; i++) {
            result &= deleteRecursively(files[i]);
        }
        return deleteQuietly(file) & result;
    }

    /**
     * Overwrites rather than appends, creating the file and its parents first.
     */
    public static boolean writeFile(File file, String content) throws IOException {
        return writeStringCreatingFile(file, content, false);
    }

    public static boolean writeFile(String fileName, String content) throws IOException {
        return writeStringCreatingFile(fileName, content, false);
    }

    /**
     * Creates the parent directories of the path string and ignores the result, then writes with
     * FileWriter, which uses the platform default charset. isAppendMode chooses append or
     * truncate. IOExceptions become RuntimeException; otherwise the method returns true.
     */
    public static boolean writeStringCreatingDirs(String fileName, String content, boolean isAppendMode) {
        FileWriter fw = null;
        try {
            createParentDirectories(fileName);
            fw = new FileWriter(fileName, isAppendMode);
            fw.write(content);
            fw.close();
            return true;
        } catch (IOException e) {
            throw new RuntimeException(HexXorCipher.decrypt(""), e);
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    throw new RuntimeException(HexXorCipher.decrypt(""), e);
                }
            }
        }
    }

    /**
     * Turns any exception from delete, such as a SecurityException, into false.
     */
    private static boolean deleteQuietly(File file) {
        try {
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean ensureParentExists(String fileName) {
        return createParentDirectories(fileName);
    }

    /**
     * Overwrites the file through writeString, which already closes fos via its
     * BufferedOutputStream, so the later closes are repeats. Open and write failures are printed,
     * not thrown.
     */
    public static void writeStringToFile(String fileName, String string) {
        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(fileName);
                writeString(fos, string);
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
    }

    public static boolean isRegularFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static boolean ensureDirectory(String fileName) {
        return ensureDirectory(toFile(fileName));
    }

    /**
     * Returns the number of bytes copied. The output is flushed but not closed, so the caller
     * still owns it.
     */
    public static long copyFileToStream(File file, OutputStream outputStream) throws IOException {
        return copyFileToStream(file, outputStream, BUFFER_SIZE);
    }

    /**
     * Throws IOException for a null file, a missing path or a directory. The input file is always
     * closed; the output stream is left open.
     */
    private static long copyFileToStream(File file, OutputStream outputStream, int bufferSize) throws IOException {
        if (file == null) {
            throw new IOException(HexXorCipher.decrypt(""));
        } else if (!file.exists()) {
            throw new IOException(HexXorCipher.decrypt("") + file + HexXorCipher.decrypt(""));
        } else if (!file.exists() || !file.isDirectory()) {
            BufferedInputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                return copyStream(inputStream, outputStream, bufferSize);
            } finally {
                closeQuietly(inputStream);
            }
        } else {
            throw new IOException(HexXorCipher.decrypt("") + file);
        }
    }

    public static long copyStreamToFile(InputStream inputStream, File file) throws IOException {
        return copyStreamToFile(inputStream, file, BUFFER_SIZE);
    }

    /**
     * openOutputStream creates missing parents and truncates any existing file. The buffered file
     * output is closed here, but the input stream is not.
     */
    private static long copyStreamToFile(InputStream inputStream, File file, int bufferSize) throws IOException {
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(openOutputStream(file, false));
            return copyStream(inputStream, outputStream, bufferSize);
        } finally {
            closeQuietly(outputStream);
        }
    }

    public static long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyStream(inputStream, outputStream, BUFFER_SIZE);
    }

    private static long copyStream(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        long copyCount = copyStream(inputStream, outputStream, new byte[bufferSize]);
        if (copyCount > Long.MAX_VALUE) {
            return -1;
        }
        return copyCount;
    }

    /**
     * Reads and writes until read returns -1 and counts the bytes written. The output is flushed
     * in finally even when a read or write throws; neither stream is closed.
     */
    private static long copyStream(InputStream inputStream, OutputStream outputStream, byte[] buffer) throws IOException {
        long count = 0;
        try {
            while (true) {
                int len = inputStream.read(buffer);
                if (len == -1) {
                    return count;
                }
                outputStream.write(buffer, 0, len);
                count += len;
            }
        } finally {
            flushQuietly(outputStream);
        }
    }

    /**
     * Nests each child name under the previous result; for example, parent "a" with "b" and "c"
     * gives a/b/c. With no child names, the parent itself is returned.
     */
    public static File joinPath(File parentFile, String... childNames) {
        if (parentFile == null) {
            throw new NullPointerException(HexXorCipher.decrypt(""));
        } else if (childNames == null) {
            throw new NullPointerException(HexXorCipher.decrypt(""));
        } else {
            File destFile = parentFile;
            int length = childNames.length;
            int i = 0;
            while (i < length) {
                destFile = new File(destFile, childNames[i]);
                i++;
            }
            return destFile;
        }
    }

    /**
     * An existing path must be a writable non-directory. A missing path gets its parent
     * directories first. append chooses between appending and truncating.
     */
    public static FileOutputStream openOutputStream(File file, boolean append) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException(HexXorCipher.decrypt("") + file + HexXorCipher.decrypt(""));
            } else if (!file.canWrite()) {
                throw new IOException(HexXorCipher.decrypt("") + file + HexXorCipher.decrypt(""));
            }
        } else {
            File parent = file.getParentFile();
            if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException(HexXorCipher.decrypt("") + parent + HexXorCipher.decrypt(""));
            }
        }
        return new FileOutputStream(file, append);
    }

    /**
     * The long is widened to BigInteger, so both overloads share one set of unit thresholds.
     */
    public static String formatSize(long size) {
        return formatSize(BigInteger.valueOf(size));
    }

    /**
     * Returns null when the file can't be read. A blank charset name means the platform default
     * charset. An unknown charset prints the trace and returns the constant fallback instead of
     * throwing.
     */
    public static String readString(File file, String charsetName) {
        byte[] bytes = readBytes(file);
        if (bytes == null) {
            return null;
        }
        if (isBlank(charsetName)) {
            return new String(bytes);
        }
        try {
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return HexXorCipher.decrypt("");
        }
    }

    /**
     * Decodes with the platform default charset, because a null charset counts as blank.
     */
    public static String readString(InputStream inputStream) {
        return readString(inputStream, null);
    }

    /**
     * Same decoding rules as the File overload. The stream is read to the end but left open.
     */
    public static String readString(InputStream inputStream, String charsetName) {
        byte[] bytes = readAllBytes(inputStream);
        if (bytes == null) {
            return null;
        }
        if (isBlank(charsetName)) {
            return new String(bytes);
        }
        try {
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return HexXorCipher.decrypt("");
        }
    }

    public static String readString(String fileName, String charsetName) {
        return readString(toFile(fileName), charsetName);
    }

    /**
     * Picks the largest unit whose quotient is at least 1, and integer division truncates. For
     * example, 1,572,864 bytes / 1,048,576 = 1 in the megabyte branch, so 1.5 MiB prints as 1 with
     * that unit's suffix. Zero and negative sizes fail every quotient test and fall through to the
     * raw byte count.
     */
    public static String formatSize(BigInteger bigSize) {
        if (bigSize.divide(TERABYTE_BIG).compareTo(BigInteger.ZERO) > 0) {
            return String.valueOf(bigSize.divide(TERABYTE_BIG)) + HexXorCipher.decrypt("");
        } else if (bigSize.divide(GIGABYTE_BIG).compareTo(BigInteger.ZERO) > 0) {
            return String.valueOf(bigSize.divide(GIGABYTE_BIG)) + HexXorCipher.decrypt("");
        } else if (bigSize.divide(MEGABYTE_BIG).compareTo(BigInteger.ZERO) > 0) {
            return String.valueOf(bigSize.divide(MEGABYTE_BIG)) + HexXorCipher.decrypt("");
        } else if (bigSize.divide(KILOBYTE_BIG).compareTo(BigInteger.ZERO) > 0) {
            return String.valueOf(bigSize.divide(KILOBYTE_BIG)) + HexXorCipher.decrypt("");
        } else {
            return String.valueOf(bigSize) + HexXorCipher.decrypt("");
        }
    }

    /**
     * Writes two characters per byte, high nibble first; byte 0xAB gives "ab". Masking with 240
     * before the unsigned shift keeps negative bytes from sign-extending into an out-of-range
     * index.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(HEX_DIGITS[(bytes[i] & 240) >>> 4]);
            sb.append(HEX_DIGITS[bytes[i] & 15]);
        }
        return sb.toString();
    }

    /**
     * Creates an empty file (with parents) when the path is missing, then sets the modification
     * time to now. A failed time update throws.
     */
    public static void touch(File file) throws IOException {
        if (!file.exists()) {
            createOutputStream(file).close();
        }
        if (!file.setLastModified(System.currentTimeMillis())) {
            throw new IOException(HexXorCipher.decrypt("") + file);
        }
    }

    /**
     * Throws NullPointerException for either null argument and FileNotFoundException for a missing
     * source.
     */
    private static void validateCopy(File srcFile, File destFile) throws FileNotFoundException {
        if (srcFile == null) {
            throw new NullPointerException(HexXorCipher.decrypt(""));
        } else if (destFile == null) {
            throw new NullPointerException(HexXorCipher.decrypt(""));
        } else if (!srcFile.exists()) {
            throw new FileNotFoundException(HexXorCipher.decrypt("") + srcFile + HexXorCipher.decrypt(""));
        }
    }

    /**
     * The target is destDir joined with the source's name. A missing destDir is accepted because
     * copyFile creates the parents, while an existing non-directory is rejected. A null srcFile
     * fails at getName before copyFile's own checks run.
     */
    public static void copyFileToDirectory(File srcFile, File destDir, boolean preserveFileDate) throws IOException {
        if (destDir == null) {
            throw new NullPointerException(HexXorCipher.decrypt(""));
        } else if (!destDir.exists() || destDir.isDirectory()) {
            copyFile(srcFile, new File(destDir, srcFile.getName()), preserveFileDate);
        } else {
            throw new IllegalArgumentException(HexXorCipher.decrypt("") + destDir + HexXorCipher.decrypt(""));
        }
    }

    /**
     * The password becomes bytes in the platform default charset. The CryptoStreams wrapper around
     * destStream is flushed by copyStream but not closed, and destStream stays open for the
     * caller.
     */
    public static void encryptFileToStream(File srcFile, OutputStream destStream, String password, CryptoStreams.ProgressListener l) throws IOException {
        copyFileToStream(srcFile, CryptoStreams.wrapOutput(destStream, password.getBytes(), l), ENCRYPT_BUFFER_SIZE);
    }

    /**
     * copyStreamToFile closes the destination file; the wrapped source stream stays open.
     */
    public static void encryptStreamToFile(InputStream srcStream, File destFile, String password, CryptoStreams.ProgressListener l) throws IOException {
        copyStreamToFile(CryptoStreams.wrapInput(srcStream, password.getBytes(), l), destFile, ENCRYPT_BUFFER_SIZE);
    }

    /**
     * Encodes with the platform default charset. Closing the BufferedOutputStream also closes the
     * caller's stream. Exceptions are printed and not rethrown.
     */
    public static void writeString(OutputStream outputStream, String str) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            bos.write(str.getBytes());
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a null array and null elements and ignores IOExceptions, so later closeables are still
     * closed. Items are closed in argument order.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Same rules as closeQuietly, applied to flush.
     */
    public static void flushQuietly(Flushable... flushables) {
        if (flushables == null) {
            return;
        }
        for (Flushable flushable : flushables) {
            if (flushable != null) {
                try {
                    flushable.flush();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Runs src through encryptFileToStream into dst, then runs dst through encryptStreamToFile
     * into a third file. It prints progress during both passes and the digest of all three files
     * afterwards, so the results can be compared.
     */
    public static void main(String[] args) throws IOException {
        File src = new File(HexXorCipher.decrypt(""));
        File dst = new File(HexXorCipher.decrypt(""));
        File decryptedFile = new File(HexXorCipher.decrypt(""));
        final long total = src.length();
        String password = HexXorCipher.decrypt("");
        CryptoStreams.ProgressListener listener = new CryptoStreams.ProgressListener() {
            @Override
            public void onProgress(int current) {
                // The percentage is computed in double, so integer values don't truncate; 512 of
                // 2048 prints 25.0.
                System.out.println(String.format(HexXorCipher.decrypt(""), current, total, current * 100.0d / total));
            }
        };
        // The output must be closed before dst is read back, or buffered bytes would still be
        // missing from the file.
        OutputStream out = new BufferedOutputStream(new FileOutputStream(dst));
        encryptFileToStream(src, out, password, listener);
        if (out != null) {
            out.close();
        }
        System.out.println(HexXorCipher.decrypt(""));
        InputStream in = new BufferedInputStream(new FileInputStream(dst));
        encryptStreamToFile(in, decryptedFile, password, listener);
        System.out.println(HexXorCipher.decrypt(""));
        System.out.println(HexXorCipher.decrypt("") + computeDigest(src));
        System.out.println(HexXorCipher.decrypt("") + computeDigest(dst));
        System.out.println(HexXorCipher.decrypt("") + computeDigest(decryptedFile));
    }

    public static boolean writeStreamToFile(File file, InputStream inputStream) {
        return writeStreamToFile(file, inputStream, false);
    }

    /**
     * Creates the parents and copies in 1024-byte blocks. Both the input stream and the file are
     * closed in every case. IOExceptions, including a FileNotFoundException when opening, become
     * RuntimeException. A null file fails with NullPointerException at getAbsolutePath.
     */
    public static boolean writeStreamToFile(File file, InputStream inputStream, boolean isAppendMode) {
        FileOutputStream fos = null;
        try {
            createParentDirectories(file.getAbsolutePath());
            fos = new FileOutputStream(file, isAppendMode);
            byte[] data = new byte[1024];
            while (true) {
                int len = inputStream.read(data);
                if (len == -1) {
                    break;
                }
                fos.write(data, 0, len);
            }
            fos.flush();
            return true;
        } catch (FileNotFoundException e) {
            throw new RuntimeException(HexXorCipher.decrypt(""), e);
        } catch (IOException e) {
            throw new RuntimeException(HexXorCipher.decrypt(""), e);
        } finally {
            closeQuietly(inputStream);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    throw new RuntimeException(HexXorCipher.decrypt(""), e);
                }
            }
        }
    }

    /**
     * Creates the file and its parents first and ignores the result; a real failure then surfaces
     * when FileWriter opens. Any exception is printed and rethrown as IOException. finally flushes
     * and then closes the writer so buffered text reaches the file.
     */
    public static boolean writeStringCreatingFile(File file, String content, boolean isAppendMode) throws IOException {
        BufferedWriter bw = null;
        try {
            createFileIfMissing(file);
            bw = new BufferedWriter(new FileWriter(file, isAppendMode));
            bw.write(content);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(HexXorCipher.decrypt(""), e);
        } finally {
            flushQuietly(bw);
            closeQuietly(bw);
        }
    }

    public static boolean isFileExisting(String fileName) {
        return isFileExisting(toFile(fileName));
    }

    public static boolean writeStreamToFile(String fileName, InputStream inputStream) {
        return writeStreamToFile(fileName, inputStream, false);
    }

    /**
     * A null name leaves file null, so the File overload throws NullPointerException.
     */
    public static boolean writeStreamToFile(String fileName, InputStream inputStream, boolean isAppendMode) {
        File file = null;
        if (fileName != null) {
            file = new File(fileName);
        }
        return writeStreamToFile(file, inputStream, isAppendMode);
    }

    /**
     * Path-string twin of the File overload, with the same create, write, flush and close order.
     */
    public static boolean writeStringCreatingFile(String fileName, String content, boolean isAppendMode) throws IOException {
        BufferedWriter bw = null;
        try {
            createFileIfMissing(new File(fileName));
            bw = new BufferedWriter(new FileWriter(fileName, isAppendMode));
            bw.write(content);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(HexXorCipher.decrypt(""), e);
        } finally {
            flushQuietly(bw);
            closeQuietly(bw);
        }
    }

    /**
     * readStreamToString reads and closes the stream. If opening fails, for example for a missing
     * path, the trace is printed and the initial value is returned.
     */
    public static String readFileAsString(String filePath) {
        FileInputStream fileInputStream = null;
        String fileContent = HexXorCipher.decrypt("");
        try {
            fileInputStream = new FileInputStream(filePath);
            fileContent = readStreamToString(fileInputStream);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        return fileContent;
    }

    /**
     * Returns -1 when the argument isn't an existing directory, including null, since the
     * resulting NullPointerException is also caught. Otherwise returns the recursive sum of file
     * lengths under it.
     */
    public static long getDirectorySize(File file) {
        try {
            checkDirectory(file);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return sumFileSizes(file);
    }

    /**
     * Returns the text after the last platform separator, or the whole name when there is none.
     * With "/" as the separator, "a/b.txt" gives "b.txt".
     */
    public static String getFileName(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return fileName;
        }
        int index = fileName.lastIndexOf(File.separator);
        if (index == -1) {
            return fileName;
        }
        return fileName.substring(index + 1);
    }

    private static void checkDirectory(File directory) {
        if (!directory.exists()) {
            throw new IllegalArgumentException(directory + HexXorCipher.decrypt(""));
        } else if (!directory.isDirectory()) {
            throw new IllegalArgumentException(directory + HexXorCipher.decrypt(""));
        }
    }

    public static boolean isExistingFile(String fileName) {
        if (StringUtils.isEmptyOrNull(fileName)) {
            return false;
        }
        File file = new File(fileName);
        if (file == null || !file.exists() || !file.isFile()) {
            return false;
        }
        return true;
    }

    /**
     * Adds the length of each child, recursing into subdirectories through sizeOf. Lengths are
     * never negative, so a negative total can only come from long overflow. The loop then stops
     * and returns that negative total.
     */
    private static long sumFileSizes(File file) {
        long sizes = 0;
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            sizes += sizeOf(f);
            if (sizes < 0) {
                break;
            }
        }
        return sizes;
    }

    /**
     * Unlike the File overload, this returns true for an empty name or a missing path, and false
     * for a path that is neither file nor directory. Child results are ignored; the return value
     * is only the final delete, which fails if any child remains.
     */
    public static boolean deleteRecursively(String fileName) {
        if (StringUtils.isEmptyOrNull(fileName)) {
            return true;
        }
        File file = new File(fileName);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        if (!file.isDirectory()) {
            return false;
        }
        File[] files = file.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteRecursively(f.getAbsolutePath());
            }
        }
        return file.delete();
    }

    public static String readText(File file) {
        return readString(file, null);
    }

    /**
     * Returns false when the parent part is empty, as for "/x", true when the parent already is a
     * directory, and otherwise the mkdirs result.
     */
    public static boolean createParentDirectories(String fileName) {
        String parentPath = getParentPath(fileName);
        if (StringUtils.isEmpty(parentPath)) {
            return false;
        }
        File file = new File(parentPath);
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * Strips the directory part and then the extension. With the path separator at index 3 and the
     * extension separator at 8, the result is substring(4, 8). When the last extension separator
     * sits inside a directory name (index below the path separator), the whole last segment is
     * returned.
     */
    public static String getBaseName(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return fileName;
        }
        int extensionSeparatorIndex = fileName.lastIndexOf(EXTENSION_SEPARATOR);
        int pathSeparatorIndex = fileName.lastIndexOf(File.separator);
        if (pathSeparatorIndex == -1) {
            if (extensionSeparatorIndex == -1) {
                return fileName;
            }
            return fileName.substring(0, extensionSeparatorIndex);
        } else if (extensionSeparatorIndex == -1) {
            return fileName.substring(pathSeparatorIndex + 1);
        } else {
            if (pathSeparatorIndex < extensionSeparatorIndex) {
                return fileName.substring(pathSeparatorIndex + 1, extensionSeparatorIndex);
            }
            return fileName.substring(pathSeparatorIndex + 1);
        }
    }

    /**
     * Returns true only when a regular file exists afterwards. Returns false for null, an existing
     * directory, a parent that can't be created or an IOException. createNewFile also returns
     * false if the file appeared between the exists check and the call.
     */
    public static boolean createFileIfMissing(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (file.getParentFile() != null && !ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Directories count as the recursive sum of their contents; their own entry adds nothing.
     */
    private static long sizeOf(File file) {
        if (file.isDirectory()) {
            return sumFileSizes(file);
        }
        return file.length();
    }

    public static boolean isExistingDirectory(String fileName) {
        if (StringUtils.isEmptyOrNull(fileName)) {
            return false;
        }
        File file = new File(fileName);
        if (file == null || !file.exists() || !file.isDirectory()) {
            return false;
        }
        return true;
    }

    /**
     * Truncates any existing file; missing parent directories are created.
     */
    public static FileOutputStream createOutputStream(File file) throws IOException {
        return openOutputStream(file, false);
    }

    public static boolean isDirectory(String fileName) {
        return isDirectory(toFile(fileName));
    }

    /**
     * writeStreamToFile closes the source stream it is given. A missing source is wrapped in
     * RuntimeException.
     */
    public static boolean writeFileContent(String srcFileName, String destFileName) {
        try {
            return writeStreamToFile(destFileName, new FileInputStream(srcFileName));
        } catch (FileNotFoundException e) {
            throw new RuntimeException(HexXorCipher.decrypt(""), e);
        }
    }

    // Treats null, empty and all-whitespace strings as blank
    private static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the text before the first platform separator. With "/" as the separator, "a/b/c"
     * gives "a" and "/a" gives "" (index 0). A blank path or a path with no separator gets the
     * constant.
     */
    public static String getFirstSegment(String filePath) {
        if (isBlank(filePath)) {
            return HexXorCipher.decrypt("");
        }
        int pos = filePath.indexOf(File.separator);
        if (pos == -1) {
            return HexXorCipher.decrypt("");
        }
        return filePath.substring(0, pos);
    }

    /**
     * Returns one entry per line with terminators stripped, an empty list for an empty file, and
     * null when the path isn't a regular file. An unknown encoding or a read error becomes
     * RuntimeException.
     */
    public static List<String> readLines(String filePath, String encoding) {
        File file = new File(filePath);
        List<String> lines = new ArrayList<>();
        BufferedReader reader = null;
        if (file == null) {
            return null;
        }
        if (!file.isFile()) {
            return null;
        }
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    lines.add(line);
                } else {
                    if (reader != null) {
                        reader.close();
                    }
                    return lines;
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(HexXorCipher.decrypt(""), e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw new RuntimeException(HexXorCipher.decrypt(""), e);
                }
            }
        }
    }

    /**
     * File form of isFileExisting; same test as isRegularFile.
     */
    public static boolean isFileExisting(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return false;
        }
        return true;
    }
}
