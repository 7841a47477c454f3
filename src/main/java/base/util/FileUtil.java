/*
 * Static helpers for copying, creating, measuring and deleting files and directories, addressed by
 * File or by path string. The path-string variants wrap the string in a File and delegate to the
 * File methods. Most failures are reported through boolean or -1 results rather than exceptions.
 */
package base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    private static int sCounter = 0;

    public static long getLength(File file) {
        // -1 stands for a null file; a missing file gives length 0 from File.length.
        return file != null ? file.length() : -1;
    }

    public static boolean copyFile(File from, File to) {
        boolean ret = true;
        InputStream input = null;
        OutputStream os = null;
        try {
            input = new FileInputStream(from);
            os = new FileOutputStream(to);
            // Copies in 32 KB chunks until read returns -1 at end of stream; an existing
            // destination file is overwritten.
            byte[] buffer = new byte[32768];
            while (true){
                int length = input.read(buffer);
                if(length <= 0){
                    break;
                }
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
            Logger.error("FileUtil", e);
        } finally {
            IoUtil.close(os);
            IoUtil.close(input);
        }

        return ret;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * 拷贝文件
     */
    public static boolean copyFileByPath(String fromFile, String toFile) {
        return copyFile(new File(fromFile), new File(toFile));
    }

    public static boolean isEmptyDir(File dir) {
        String[] list = dir.list();
        // list returns null for a non-directory or an unreadable path, and that case counts as not
        // empty.
        return list != null && list.length == 0;
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // An existing path counts as success; mkdirs also creates any missing parent directories.
        return dir.exists() ? true : dir.mkdirs();
    }

    public static long getFileLength(String path) {
        return getLength(new File(path));
    }

    public static boolean deleteDir(File dir) {
        boolean ret = false;

        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            // A null listing (the path is not a directory, or cannot be read) returns true without
            // deleting anything.
            if (files == null) {
                ret = true;
            } else {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        // The results for each child are ignored. If any child survives, the final
                        // dir.delete fails and the method returns false.
                        deleteDir(files[i]);
                    } else {
                        deleteFile(files[i]);
                    }

                }
                ret = dir.delete();
            }
        }

        return ret;
    }

    public static boolean deleteFileOrDir(File file) {
        return file.isDirectory() ? deleteDir(file) : deleteFile(file);
    }

    public static boolean createFile(String path) {
        boolean ret = false;
        try {
            // Returns false if the file already exists or creation throws.
            ret = new File(path).createNewFile();
        } catch (IOException e) {
            Logger.error("FileUtil", e);
        }

        return ret;
    }

    public static boolean deleteFile(File file) {
        // Only regular files are deleted; a directory or a null file gives false.
        return file != null && file.isFile() ? file.delete() : false;
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }

        // Example: a/b/c.txt gives c.txt. A path with no slash is returned whole, and a trailing
        // slash gives an empty string.
        int pos = path.lastIndexOf("/");

        return path.substring(pos + 1);
    }

    public static boolean deleteDirByPath(String path) {
        return deleteDir(new File(path));
    }

    public static boolean deleteFileOrDirByPath(String path) {
        return deleteFileOrDir(new File(path));
    }

    public static boolean deleteFileByPath(String path) {
        return deleteFile(new File(path));
    }
}
