/*
 * Static helpers that wipe app-local data and recover stored preference keys. The CourseContent
 * methods each build the same directory under the app's files directory, create it when absent,
 * and then delete some of its entries. deleteRecursively does the tree walk for both
 * clearCourseContent and clearCache. Databases, the "myPreference" preferences and the cache are
 * cleared by separate calls, with no order required among them, while the key getters decrypt
 * HashConstants entries with SubjectIcons.dataKey.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.content.ContextWrapper;

import app.security.HashConstants;

import java.io.File;

public class StorageUtils {
    /**
     * Removes subdirectories of CourseContent with their contents; plain files sitting directly
     * inside it are left in place.
     */
    public static void clearCourseContent(Context ctx){
        ContextWrapper cw = new ContextWrapper(ctx);
        File dir = new File(cw.getFilesDir(), "CourseContent");
        if (!dir.exists()) dir.mkdirs();

        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isFile())
                deleteRecursively(files[i]);
        }
    }

    /**
     * Deletes children depth first so each directory is empty when its own delete runs, since
     * File.delete removes only empty directories. A path that does not exist gives false; when
     * listFiles yields null, as for a plain file, it returns true without deleting that file.
     */
    public static boolean deleteRecursively(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return true;
            }

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (file.delete());
    }

    /**
     * Plain files go, but a subdirectory is removed only if it is already empty, because
     * File.delete does not recurse.
     */
    public static void deleteCourseFiles(Context ctx){
        ContextWrapper cw = new ContextWrapper(ctx);
        File dir = new File(cw.getFilesDir(), "CourseContent");
        if (!dir.exists()) dir.mkdirs();
        for(File o:dir.listFiles()){
            if(o.exists()){
                boolean b=o.delete();
                DebugLog.logVerbose("delete",b?"Yes":"no");
            }
        }
    }

    public static void deleteZipFiles(Context ctx){
        ContextWrapper cw = new ContextWrapper(ctx);
        File dir = new File(cw.getFilesDir(), "CourseContent");
        if (!dir.exists()) dir.mkdirs();
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            // The extension is the text after the last dot of the full path, e.g. "unit1.ZIP"
            // gives "ZIP", which matches case-insensitively; a name without a dot yields a piece
            // containing a path separator, which never equals zip.
            String paths[]=files[i].getPath().split("\\.");
            String extension=paths[paths.length-1];
            if(extension.equalsIgnoreCase("zip")){
                boolean b=files[i].delete();
                DebugLog.logVerbose("delete",b?"Yes":"no");
            }
        }
    }

    /**
     * Both deletions share one try, so if the first throws, the second database is not attempted.
     */
    public static void deleteDatabases(Context ctx){
        try{
            ctx.deleteDatabase("EmpoweredTLS");
            ctx.deleteDatabase("LXP_DB");
        } catch (Exception e){
            DebugLog.logException(e);
        }
    }
    public static void clearPreferences(Context ctx){
        // apply empties the in-memory preferences at once and writes to disk asynchronously.
        ctx.getSharedPreferences("myPreference",Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Exceptions are swallowed without logging; if the cache-directory delete throws, the
     * ImageCache clear is skipped.
     */
    public static void clearCache(Context ctx){
        try{
            deleteRecursively(ctx.getCacheDir());
            new ImageCache(ctx).clearCache();
        } catch (Exception e){

        }
    }

    // The following keys are stored encrypted and decrypted with the data key
    public static String getPreferenceKeyA(){
        return EncryptionUtil.decryptWithPassword(SubjectIcons.dataKey,HashConstants.hashH);
    }

    public static String getPreferenceKeyB(){
        return EncryptionUtil.decryptWithPassword(SubjectIcons.dataKey,HashConstants.hashC);
    }

    public static String getPreferenceKeyC(){
        return EncryptionUtil.decryptWithPassword(SubjectIcons.dataKey,HashConstants.hashE);
    }

    public static String getPreferenceKeyD(){
        return EncryptionUtil.decryptWithPassword(SubjectIcons.dataKey,HashConstants.hashF);
    }


    public static String getPreferenceKeyE(){
        return EncryptionUtil.decryptWithPassword(SubjectIcons.dataKey,HashConstants.hashD);
    }
    public static String getPreferenceKeyF(){
        return EncryptionUtil.decryptWithPassword(SubjectIcons.dataKey,HashConstants.hashI);
    }
    public static String getPreferenceKeyG(){
        return EncryptionUtil.decryptWithPassword(SubjectIcons.dataKey,HashConstants.hashG);
    }

    /**
     * Result has the same length and order as HashConstants.signatureHashes, element i being the
     * decryption of entry i; an empty source gives an empty array.
     */
    public static String[] getPreferenceKeysArrayA(){
        String[] list=new String[HashConstants.signatureHashes.length];
        for(int i=0;i<HashConstants.signatureHashes.length;i++){
            list[i]=EncryptionUtil.decryptWithPassword(SubjectIcons.dataKey,HashConstants.signatureHashes[i]);
        }
        return list;
    }

    public static  String[] getPreferenceKeysArrayB(){
        String[] list=new String[HashConstants.debugHashes.length];
        for(int i=0;i<HashConstants.debugHashes.length;i++){
            list[i]=EncryptionUtil.decryptWithPassword(SubjectIcons.dataKey,HashConstants.debugHashes[i]);
        }
        return list;
    }
}
