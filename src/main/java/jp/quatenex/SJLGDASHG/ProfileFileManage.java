/*
 * Finds and saves PNG profile images named by a URL's r= parameter, in a DGPic100 folder under the
 * data directory or external storage. Lookups try the internal folder first and fall back to the
 * external one. Each candidate path passes isInFolder() before it is used or written.
 */
package jp.quatenex.SJLGDASHG;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileFileManage {

    static final String TAG = "jp.quatenex.SJLGDASHG.ProfileFileManage";
	static final String szSubFolderName = "/DGPic100/";
    static final String FILE_EXT = ".png";
	
    
	/**
	 * The external folder is checked, and created, only when the internal lookup finds nothing.
	 */
	public static boolean getFile(String szUrl) {
    	String szFileName = getStripFileNameFromUrl(szUrl); //URL 에 따라서 파일 이름 변경해야 합
		
		String tempInternalfile = "";
		String tempExternalfile = "";
		
		tempInternalfile = getExistInternalFile(szFileName);
		
		if(tempInternalfile.equals(""))
			tempExternalfile = getExistExternalFile(szFileName);				
		
		return !tempInternalfile.equals("") || !tempExternalfile.equals("");
	}
	
	/**
	 * fetch file name from DGUrl param
	 */
	public static String getStripFileNameFromUrl(String _url) {
		// Takes the text after the first "r=" up to the next "&": "x?r=abc&s=1" gives "abc";
		// without "r=" the result is empty.
		String tempRetVal = "";
		
		if (_url.contains("r=") == true) {
			String tempStrAfterParam = _url.split("r=")[1];
			tempRetVal = tempStrAfterParam.split("&")[0];
		}
				
				
		return tempRetVal;
	}
	
	/**
	 * find stored image path for the file name parsed from DGUrl
	 */
	public static String getFileName(String strNameUrl) {		
    	// Returns the external path if the internal lookup failed and the external file exists,
    	// otherwise the internal path, which is empty when neither exists.
    	String tempRetVal = "";
    	String tempStrFileName = getStripFileNameFromUrl(strNameUrl);
		
		String tempInternalfile = "";
		String tempExternalfile = "";
		
		tempInternalfile = getExistInternalFile(tempStrFileName);
		
		if(tempInternalfile == "")
			tempExternalfile = getExistExternalFile(tempStrFileName);
		
		if(tempExternalfile == "") {  // TODO, external resource 이면, internal 에 저장할 필요 있는지 요.
			tempRetVal = tempInternalfile;
		} else {
			tempRetVal = tempExternalfile;
		}
				
		return tempRetVal;
	}
	
	
	public static String getExistInternalFile(String szFileName) {
		String tempRetVal = "";

		File dgRoot = Environment.getDataDirectory();
		
		File tempPath = new File(dgRoot.getAbsolutePath() + szSubFolderName + szFileName + FILE_EXT);
		
		// A name such as "../x" resolves outside the folder and is rejected even if the file
		// exists.
		if(isInFolder(new File(dgRoot.getAbsolutePath() + szSubFolderName), tempPath) && tempPath.exists()== true) {
			tempRetVal = tempPath.getPath();		
		}

			return tempRetVal;
	}
	
	public static String getExistExternalFile(String szFileName) {
		String tempRetVal = "";

		File dgRoot = Environment.getExternalStorageDirectory();
    	
    	File pngDir = new File(dgRoot.getAbsolutePath() + szSubFolderName);
    	// Each external lookup creates the folder as a side effect; mkdir() makes only this last
    	// level.
    	pngDir.mkdir(); //external dgPic100 폴더 생성
		
		File tempPath = new File(dgRoot.getAbsolutePath() + szSubFolderName + szFileName + FILE_EXT);
		
		if(isInFolder(pngDir, tempPath) && tempPath.exists()== true) {
			tempRetVal = tempPath.getPath();		
		}

			return tempRetVal;
	}

	/**
	 * The trailing separator keeps "/DGPic1000/a" from counting as inside "/DGPic100"; an I/O
	 * error while resolving counts as outside.
	 */
	private static boolean isInFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean restoreProfileImage(String _uri, byte[] _bytes) {
		boolean tempRetVal = false;		
		String tempStrTargetPath = "";
		Bitmap tempBitmap = null;

			// Needs free external space above the raw byte count; bytes that do not decode to a
			// bitmap return false without writing.
			if (MemoryStatus.getAvailableExternalMemorySize() > _bytes.length) {
				String tempStrFileName = getStripFileNameFromUrl(_uri);
				tempBitmap = BitmapFactory.decodeByteArray(_bytes, 0, _bytes.length);
				
				// The path has no extension yet; saveProfileImage() appends .png, so the folder
				// check adds it too.
				tempStrTargetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + szSubFolderName + tempStrFileName;
				File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + szSubFolderName);
				tempDir.mkdir();
				if (tempBitmap != null && isInFolder(tempDir, new File(tempStrTargetPath + FILE_EXT))) {
					tempRetVal = saveProfileImage(tempBitmap, tempStrTargetPath);
				}
			}
				
		return tempRetVal;
	}

	
	
	/**
	 * Writes PNG to the path plus .png, where the quality value is ignored; an IOException returns
	 * false.
	 */
	public static boolean saveProfileImage(Bitmap _image, String _strPath) {
		boolean tempRetVal = false;
		
		try {
			FileOutputStream tempFOS = new FileOutputStream(_strPath + FILE_EXT);
			
			_image.compress(Bitmap.CompressFormat.PNG, 100, tempFOS);				
			tempFOS.close();
			tempRetVal = true; 
		} catch (IOException e) {
		}
		
		return tempRetVal;
	}
}
