/*
 * Converts Serializable objects to and from Base64 text using Java serialization, and reads,
 * writes and deletes text files in the app's private files directory. A string from
 * objectToString, passed to stringToObject, yields a deserialized copy of the object graph. The
 * object and settings helpers print failures and return null or an empty string instead of
 * throwing; the FileUtils-based readFile and writeFile do throw.
 */
package pl.norravia.android.util;

import android.content.Context;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;

import org.apache.commons.io.FileUtils;

public class SerializeUtils {
	
	public static String objectToString(Serializable o){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		// Stays null if serialization fails, for example on an object graph holding a
		// non-serializable field, and the caller then receives null.
		String encoded = null;
		try {
			oos = new ObjectOutputStream( baos );
			oos.writeObject( o );
			byte[] raw = baos.toByteArray();
	        baos.close();
	        ByteArrayOutputStream b64boas = new ByteArrayOutputStream();
	        // Base64.DEFAULT inserts line breaks into the output, and stringToObject decodes it
	        // with the same flag.
	        Base64OutputStream b64 = new Base64OutputStream(b64boas,Base64.DEFAULT);
	        b64.write(raw);
	        // Closing the Base64 stream flushes the final partial group and its padding, so this
	        // must happen before b64boas is read.
	        b64.close();	        
	        b64boas.close();
	        encoded = new String(b64boas.toByteArray());

		} catch (IOException e) {
			e.printStackTrace();
		}		
	    
	    return encoded;
	}
	
	public static Object stringToObject(String s){
		
		Object o = null;
		try {
	        
	        // The bytes of s are Base64-decoded on the fly and fed to the object reader. Malformed
	        // input or a null s ends in the outer catch, and the method returns null.
	        ObjectInputStream ois = new ObjectInputStream(
	        new Base64InputStream(new ByteArrayInputStream(s.getBytes()),Base64.DEFAULT ));
			try {			 
				o = ois.readObject();
			} catch (ClassNotFoundException e) {				
				e.printStackTrace();
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return o;
	}

	public static void WriteSettings(Context context, String text, String Filename) {
	    FileOutputStream fos = null;
	    OutputStreamWriter osw = null;
		try {			
			// MODE_PRIVATE replaces any existing file of the same name.
			fos = context.openFileOutput(Filename, Context.MODE_PRIVATE);
			osw = new OutputStreamWriter(fos);	 
			osw.write(text);
			osw.flush();			
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
		finally{
			try{  if(osw != null) osw.close();
				  if(fos != null) fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}			
		}	
	}
	
	
	public static String ReadSettings(Context context,String Filename){
		StringBuffer sb = new StringBuffer();
	    
	    try {
	        InputStream inputStream = context.openFileInput(Filename);
	         
	        if ( inputStream != null ) {
	            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
	            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	            String receiveString = "";	                
	            // readLine strips line terminators, so a file with lines "a" and "b" comes back as
	            // "ab". A missing file gives an empty string.
	            while ( (receiveString = bufferedReader.readLine()) != null ) {
	            	sb.append(receiveString);                  
	            }
	 
	            inputStream.close();	            
	        }
	    }
	    catch (FileNotFoundException e) {
	    }
	    catch (IOException e) {}
	    
	    return sb.toString();
	}
	
	
	
	public static String readFile(Context context, InputStream ins) throws IOException {

	    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

	    byte[] buffer = new byte[1024];
	    int length;
	    try {
	        while ((length = ins.read(buffer)) != -1) {
	            outputStream.write(buffer, 0, length);
	        }

	        outputStream.close();
	        ins.close();
	    } catch (IOException e) {
	    }

	 return outputStream.toString();
	}
	
	
	public static String readFile(Context context,String Filename) throws IOException {	
		// Resolves the name against the directory that openFileInput and openFileOutput use, so
		// files written by WriteSettings can be read here.
		return FileUtils.readFileToString(new File(context.getFilesDir().getAbsolutePath()+"/"+Filename));		
	}
	
	public static void writeFile(Context context, String Filename, String text) throws IOException {		
		FileUtils.writeStringToFile(new File(context.getFilesDir().getAbsolutePath()+"/"+Filename), text);		
	}
	
	public static void remove(Context context,String Filename){
		context.deleteFile(Filename);					
	}

}
