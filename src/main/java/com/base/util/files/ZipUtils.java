/*
 * Packs files and directory trees into zip archives and unpacks or lists existing archives, built
 * on java.util.zip's ZipFile and ZipOutputStream. Each public String overload turns its paths into
 * File through toFile, which yields null for blank paths, so the File overloads can return null or
 * false early. Extraction goes through extractEntry (unzip) or an inline loop (extractAll). Both
 * resolve every entry against the target directory and test it with isInsideDirectory before
 * writing. Compression recurses through addToZip, which names each entry by joining its parent's
 * entry path with the file name and copies bytes through an 8192-byte buffer.
 */
package com.base.util.files;

import android.util.Log;

import com.util.Strings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    /**
     * 缓冲区大小
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * 解压进度监听处理
     */
    public interface ProgressListener {

        /**
         * 回调当前解压位置和总个数
         *
         * @param progress    当前的解压位置
         * @param maxProgress 总共的解压位置
         */
        public void onProgress(int progress, int maxProgress);
    }

    /**
     * 创建file,若需要则创建父路径
     *
     * @param file 获取创建文件
     * @return true存在or创建成功;false创建失败
     */
    private static boolean createFileIfMissing(File file) {
        // A null file gives false; an existing path counts as success only when it is a regular
        // file, so a directory already sitting at that path makes the caller stop.
        if (file == null)
            return false;

        if (file.exists())
            return file.isFile();

        // Parent directories are created first because createNewFile fails when they are missing.
        if (!ensureDirectory(file.getParentFile()))
            return false;

        boolean isSuccess = false;
        try {
            // createNewFile also returns false if the file appeared since the exists check; an
            // IOException is printed and reported as false.
            isSuccess = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 将单个条目解压到指定的文件夹中
     *
     * @param targetDir 文件解压位置
     * @param list      收集解压出的文件
     * @param zipfile   zip文件
     * @param ze        zip条目
     * @param filename  条目名称
     * @return true成功;false失败
     * @throws IOException
     */
    private static boolean extractEntry(File targetDir, List<File> list,
                                        ZipFile zipfile, ZipEntry ze, final String filename)
            throws IOException {

        // The entry name is appended to the target path with a separator, so entry "a/b.txt" under
        // "/data/out" becomes "/data/out/a/b.txt" before canonical resolution.
        File file = new File(targetDir + File.separator + filename);
        // An entry that resolves outside targetDir returns false, which makes unzip end its whole
        // loop at that entry rather than skip just that one.
        if (!isInsideDirectory(targetDir, file)) {
            return false;
        }
        // The file joins the result list before it is created, so a later failure for this same
        // entry still leaves it in the list returned to the caller.
        list.add(file);
        // Directory entries are only created with mkdirs; no stream is opened for them.
        if (ze.isDirectory()) {
            if (!ensureDirectory(file)) {
                return false;
            }
            return true;
        }

        if (!createFileIfMissing(file))
            return false;

        InputStream is = null;
        OutputStream os = null;
        // The finally block closes both streams even when copying throws, and the IOException
        // still propagates out of unzip.
        try {
            is = new BufferedInputStream(zipfile.getInputStream(ze));
            os = new BufferedOutputStream(new FileOutputStream(file));

            byte[] bs = new byte[BUFFER_SIZE];
            int read;
            // Each pass copies up to BUFFER_SIZE bytes and stops when read returns -1.
            while ((read = is.read(bs, 0, BUFFER_SIZE)) != -1) {
                os.write(bs, 0, read);
            }
        } finally {
            if (is != null)
                is.close();
            if (os != null)
                os.close();
        }
        return true;
    }

    /**
     * 指定路径文件
     *
     * @param file 文件
     * @return 返回文件,路径为空时返回null
     */
    private static File toFile(String file) {
        // Null and whitespace-only paths both map to null, so the String overloads end in the null
        // checks of the File overloads.
        if (isBlank(file)) {
            return null;
        }
        return new File(file);
    }

    /**
     * 判断文件是否位于指定目录之内
     *
     * @param dir  目录
     * @param file 文件
     * @return true位于目录内;false位于目录外
     * @throws IOException
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        // Both paths are made canonical so ".." segments and symbolic links are resolved before
        // the comparison.
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        // A separator is appended to the base so that a sibling such as "/data/out2/x" does not
        // match base "/data/out"; the directory itself also counts as inside.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * 输出路径文件是否存在,不存在则创建
     *
     * @param path 路径
     * @return true目录存在或创建成功;false失败
     */
    private static boolean ensureDirectory(File path) {
        // Null gives false, and an existing non-directory gives false; otherwise mkdirs creates
        // the directory with every missing parent.
        if (path != null) {
            if (path.exists()) {
                return path.isDirectory();
            } else {
                return path.mkdirs();
            }
        }
        return false;
    }

    /**
     * 获取压缩文件的所有注释
     *
     * @param zip zip文件
     * @return 返回注释列表
     * @throws IOException
     */
    public static List<String> listComments(File zip) throws IOException {
        // Null input gives null. The list holds one element per entry in archive order, with null
        // where an entry carries no comment.
        if (zip == null)
            return null;

        ZipFile zipFile = new ZipFile(zip);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        ArrayList<String> comments = new ArrayList<String>();
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            comments.add(zipEntry.getComment());
        }
        zipFile.close();
        return comments;
    }

    /**
     * 获取压缩文件的所有注释
     *
     * @param zip zip文件名
     * @return 返回注释列表
     * @throws IOException
     */
    public static List<String> listComments(String zip) throws IOException {
        return listComments(toFile(zip));
    }

    /**
     * 解压全部文件
     *
     * @param zip       zip文件
     * @param targetDir 指定解压的文件夹
     * @return 解压出的文件列表
     * @throws IOException
     */
    public static List<File> unzip(File zip, File targetDir) throws IOException {
        return unzip(zip, targetDir, null);
    }

    /**
     * 解压
     *
     * @param zip        zip文件
     * @param targetDir  指定解压的文件夹
     * @param pattern 识别字符
     * @return 指定路径中的所用文件列表
     * @throws IOException
     */
    public static List<File> unzip(File zip, File targetDir, String pattern)
            throws IOException {
        // A null archive or target gives null rather than an empty list.
        if (zip == null || targetDir == null) {
            return null;
        }

        ArrayList<File> files = new ArrayList<File>();
        ZipFile zipFile = new ZipFile(zip);

        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        // With a blank pattern every entry is extracted; otherwise only entries whose name
        // contains pattern as a substring, so "res/" matches both "res/a.png" and "lib/res/b.so".
        if (isBlank(pattern)) {
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                final String entryName = zipEntry.getName();
                // An entry whose name contains the string from Strings.HexXorCipher.decrypt logs
                // an error with the zip path and ends the loop, so files extracted before it stay
                // on disk and are returned.
                if (entryName.contains(Strings.HexXorCipher.decrypt(""))) {
                    Log.e(Strings.HexXorCipher.decrypt(""), zip
                            + Strings.HexXorCipher.decrypt(""));
                    break;
                }
                // A false from extractEntry (entry outside targetDir, or directory or file
                // creation failed) also ends the loop with a partial list.
                if (!extractEntry(targetDir, files, zipFile, zipEntry, entryName)) {
                    break;
                }
            }
        } else {
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                final String entryName = zipEntry.getName();
                if (entryName.contains(Strings.HexXorCipher.decrypt(""))) {
                    Log.e(Strings.HexXorCipher.decrypt(""), zip
                            + Strings.HexXorCipher.decrypt(""));
                    break;
                }
                // Because of the short-circuit, entries not containing pattern are neither
                // extracted nor listed, and they do not end the loop.
                if (entryName.contains(pattern)
                        && !extractEntry(targetDir, files, zipFile, zipEntry, entryName)) {
                    break;
                }
            }
        }
        zipFile.close();
        return files;
    }

    /**
     * 指定壓縮文件路徑和指定輸出路徑
     *
     * @param zipString  壓縮路徑
     * @param targetPath 指定輸出文件
     * @return 返回解压出的文件列表
     * @throws IOException
     */
    public static List<File> unzip(String zipString, String targetPath)
            throws IOException {

        return unzip(toFile(zipString), toFile(targetPath), null);

    }

    /**
     * 指定壓縮文件路徑和指定輸出路徑,只解压名称包含指定字符的条目
     *
     * @param zipString  壓縮路徑
     * @param targetPath 指定輸出文件
     * @param pattern    条目名称需包含的字符
     * @return 返回解压出的文件列表
     * @throws IOException
     */
    public static List<File> unzip(String zipString, String targetPath,
                                   String pattern) throws IOException {

        return unzip(toFile(zipString), toFile(targetPath), pattern);

    }

    /**
     * 将压缩内容全部解压到指定路径中
     *
     * @param zipPath        zip路径
     * @param path           指定解压路径
     * @param overWrite      是否覆盖已存在的文件
     * @param progressListener 是否监听解压进度/null
     * @return 返回压缩包中的条目数
     * @throws IOException
     */
    public static int extractAll(File zipPath, String path, boolean overWrite,
                                 ProgressListener progressListener) throws IOException {
        // Unlike unzip, path has no null check, and an entry outside the target throws instead of
        // ending quietly.
        ZipFile zipFile = new ZipFile(zipPath);
        // A trailing separator is added because entry names are concatenated straight onto path.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File baseDir = new File(path);

        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        ZipEntry z;
        int progress = 0;
        // maxProgress is the archive's entry count with directories included, and it is returned
        // even when entries were skipped.
        int maxProgress = zipFile.size();
        File file;

        byte[] data = new byte[BUFFER_SIZE];
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        int len;
        while (entries.hasMoreElements()) {
            z = entries.nextElement();
            file = new File(path + z.getName());
            // The archive is closed before throwing, so the caller gets an IOException naming the
            // entry and no return value.
            if (!isInsideDirectory(baseDir, file)) {
                zipFile.close();
                throw new IOException("Entry is outside of the target dir: " + z.getName());
            }
            // Each entry name is logged at debug level through a format string taken from
            // Strings.HexXorCipher.decrypt.
            Log.d(Strings.HexXorCipher.decrypt(""), String
                    .format(Strings.HexXorCipher.decrypt(""), z.getName()));
            if (z.isDirectory()) {
                ensureDirectory(file);
            } else {
                // Existing files are kept unless overWrite is true, and skipped entries still
                // advance progress.
                if (!file.exists() || overWrite) {
                    // Its result is not checked; if creation fails, opening the FileOutputStream
                    // raises the error.
                    createFileIfMissing(file);
                    out = new BufferedOutputStream(new FileOutputStream(file));
                    in = new BufferedInputStream(zipFile.getInputStream(z));
                    while ((len = in.read(data, 0, BUFFER_SIZE)) != -1)
                        out.write(data, 0, len);

                    // Any error from flush is swallowed, and close flushes again.
                    if (out != null) {
                        try {
                            out.flush();
                        } catch (Exception e) {
                        }
                    }
                    in.close();
                    out.close();
                }
            }
            // progress counts every entry, so for an archive of n entries the listener sees (1,
            // n), (2, n) and so on up to (n, n).
            progress++;
            if (progressListener != null)
                progressListener.onProgress(progress, maxProgress);
        }
        zipFile.close();

        return maxProgress;
    }

    /**
     * 获取压缩文件中所有的文件夹和文件名
     *
     * @param zip zip压缩文件
     * @return 返回所有压缩文件中文件和文件夹名称
     * @throws IOException
     */
    public static List<String> listEntryNames(File zip) throws IOException {
        // Null input gives null; names come back as stored in the archive, in archive order,
        // directories included.
        if (zip == null)
            return null;

        ArrayList<String> files = new ArrayList<String>();
        ZipFile zipFile = new ZipFile(zip);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements())
            files.add(entries.nextElement().getName());
        zipFile.close();
        return files;
    }

    /**
     * 获取压缩文件中所有的文件夹和文件名
     *
     * @param zip zip压缩文件
     * @return 返回所有压缩文件中文件和文件夹名称
     * @throws IOException
     */
    public static List<String> listEntryNames(String zip) throws IOException {
        return listEntryNames(toFile(zip));
    }

    /**
     * 压缩 zip文件
     *
     * @param source 源文件
     * @param zip    压缩输出zip文件
     * @return true成功;false=失败
     * @throws IOException
     */
    public static boolean zip(File source, File zip) throws IOException {
        return zip(source, zip, null);
    }

    /**
     * 压缩 zip文件 并为压缩包中的每个条目添加注释
     *
     * @param source  源文件
     * @param zip     压缩输出zip文件
     * @param comment 添加注解
     * @return true成功;false=失败
     * @throws IOException
     */
    public static boolean zip(File source, File zip, String comment)
            throws IOException {
        // Null source or target gives false before any output file is opened.
        if (source == null || zip == null) {
            return false;
        }
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zip));
            // The top-level path comes from Strings.HexXorCipher.decrypt, and addToZip tests it
            // with isBlank to decide whether a separator goes before the source name.
            return addToZip(source, Strings.HexXorCipher.decrypt(""), zos, comment);
        } finally {
            // Closing in finally also writes the archive's central directory, whether addToZip
            // returned or threw.
            if (zos != null) {
                zos.close();
            }
        }
    }

    /**
     * 将文件或文件夹写入zip输出流,并为每个条目添加注释
     *
     * @param source  源文件
     * @param path    zip存放的路径信息
     * @param zos     zip输出流
     * @param comment 添加注解
     * @return true成功;false=失败
     * @throws IOException
     */
    private static boolean addToZip(File source, String path,
                                    ZipOutputStream zos, String comment) throws IOException {
        // Each entry name extends the parent's entry path with this file's name; with path "docs"
        // and file "a.txt" it is "docs/a.txt" where the separator is "/", so the source's own name
        // is the archive root.
        String entry = path
                + (isBlank(path) ? Strings.HexXorCipher.decrypt("")
                : File.separator) + source.getName();

        if (source.isDirectory()) { // 如果是文件夹的话,则需要递归遍历
            final File[] list = source.listFiles();
            // An empty directory, or one whose listFiles returns null, is stored as a single entry
            // ending in "/" so it comes back as a directory on extraction.
            if (list == null || list.length == 0) {
                // 空目录
                ZipEntry ze = new ZipEntry(entry + "/");
                ze.setComment(comment);
                zos.putNextEntry(ze);
                zos.closeEntry();
            } else {
                // Children recurse with this directory's entry name as their path, and the first
                // false stops the walk.
                for (int i = 0; i < list.length; i++) {
                    if (!addToZip(list[i], entry, zos, comment))
                        return false;
                }
            }
        } else {
            BufferedInputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(source));
                ZipEntry ze = new ZipEntry(entry);
                // Every entry gets the same comment, and null leaves it without one.
                ze.setComment(comment);
                zos.putNextEntry(ze);

                int read;
                byte[] bs = new byte[BUFFER_SIZE];
                while ((read = is.read(bs, 0, BUFFER_SIZE)) != -1) {
                    zos.write(bs, 0, read);
                }

                // 完成压缩
                zos.closeEntry();
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }
        return true;
    }

    /**
     * 压缩文件 并指定输入文件
     *
     * @param source 资源文件
     * @param zip    输出zip文件
     * @throws IOException
     */
    public static boolean zip(String source, String zip) throws IOException {

        return zip(toFile(source), toFile(zip), null);
    }

    /**
     * 压缩文件 并指定输入文件 并为压缩包中的每个条目添加注释
     *
     * @param source  资源文件
     * @param zip     输出zip文件
     * @param comment 添加注解
     * @throws IOException
     */
    public static boolean zip(String source, String zip, String comment)
            throws IOException {
        return zip(toFile(source), toFile(zip), comment);
    }

    /**
     * 压缩多个文件至压缩包中
     *
     * @param files 多个文件
     * @param zip   输出zip文件
     * @return true成功;false=失败
     * @throws IOException
     */
    public static boolean zipFiles(Collection<File> files, File zip)
            throws IOException {
        return zipFiles(files, zip, null);
    }

    /**
     * 压缩多个文件至压缩包中
     *
     * @param files   多个文件
     * @param zip     输出zip文件
     * @param comment 为每个条目添加的注释
     * @return true成功;false=失败
     * @throws IOException
     */
    public static boolean zipFiles(Collection<File> files, File zip,
                                   String comment) throws IOException {
        // Null files or a null target gives false before any output is created.
        if (files == null) {
            return false;
        }
        if (zip == null) {
            return false;
        }

        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zip));

            // Each source goes in at the archive root, so two sources with the same name produce
            // equal entry names, and ZipOutputStream throws ZipException on the duplicate.
            for (File file : files) {
                if (!addToZip(file, Strings.HexXorCipher.decrypt(""), zos, comment))
                    return false;
            }
        } finally {
            if (zos != null) {
                // finish writes the central directory before close releases the file stream.
                zos.finish();
                zos.close();
            }
        }

        return true;
    }

    /**
     * 压缩多个文件至压缩包中
     *
     * @param paths 多个文件
     * @param zip   输出zip文件
     * @return true成功;false=失败
     * @throws IOException
     */
    public static boolean zipFiles(Collection<String> paths, String zip)
            throws IOException {

        return zipFiles(paths, zip, null);
    }

    /**
     * 压缩多个文件、文件夹至压缩包中
     *
     * @param paths   多个文件
     * @param zip     输出zip文件
     * @param comment 添加注释
     * @return true成功;false=失败
     * @throws IOException
     */
    public static boolean zipFiles(Collection<String> paths, String zip,
                                   String comment) throws IOException {
        // Only null is rejected here; blank strings go on to toFile.
        if (paths == null) {
            return false;
        }
        if (zip == null) {
            return false;
        }

        ZipOutputStream zos = null;
        try {
            // The target path goes through toFile, like every source path in the loop below.
            zos = new ZipOutputStream(new FileOutputStream(toFile(zip)));

            for (String path : paths) {
                if (!addToZip(toFile(path), Strings.HexXorCipher.decrypt(""), zos, comment))
                    return false;
            }
        } finally {
            if (zos != null) {
                zos.finish();
                zos.close();
            }
        }

        return true;
    }

    /**
     * 判断字符串是否为null或只含空白字符
     *
     * @param str 需要判断的字符
     * @return true字符为空,
     */
    private static boolean isBlank(String str) {
        // Null, "" and whitespace-only strings such as " \t" are blank; Character.isWhitespace
        // decides, so a no-break space counts as content.
        if (str == null)
            return true;

        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i)))
                return false;
        }
        return true;
    }

}
