/*
 * Stores a downloaded update document on disk and later reads, checks and parses it. a() takes the
 * text from b(b) and passes it through a.a, a.c and o.b. Only when verify() accepts the CRC32 does
 * it write a file holding a 10-byte version header followed by the text. a(String) compares a
 * version with that header. b() reads the file back, keeps the header in the static a_2,
 * re-verifies the text and fills the four results returned by d(), e(), f() and c(), which stay
 * null until b() succeeds.
 */
package com.nhncorp.mobilesec.litmus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 업데이트 파일을 검증하고 JSON 내용을 파싱하여 보관
public final class j extends k {
    /**
     * Header text read by the last b() call; it is set before verification, so it changes even
     * when the contents then fail the check.
     */
    public static String a_2;
    /**
     * Parsed sections; b() sets one to null when its section is absent or any of its elements is
     * malformed.
     */
    private List entries = null;
    private List groups = null;
    private List items = null;
    private m config = null;

    /**
     * Both string arrays are optional: a missing one is skipped, an error partway keeps the
     * strings already added, and the returned m is never null.
     */
    private static m parseConfig(JSONObject jsonobject) {
    	m m1;
    	JSONArray jsonarray;
    	m1 = new m();
    	
    	try {
    		jsonarray = jsonobject.getJSONArray(o.a(63));
    		for (int k=0, len = jsonarray.length(); k < len; k++)
    			m1.a(jsonarray.getString(k));
	    }
	    catch (JSONException jsonexception) { }
	    
    	try {
    		jsonarray = jsonobject.getJSONArray(o.a(64));
    		for (int j=0, len = jsonarray.length(); j < len; j++)
    			m1.b(jsonarray.getString(j));
	    }
	    catch (JSONException jsonexception1) { }
        
        return m1;
    }

    /**
     * Each element must be an array of two strings, stored in a and c, then a string array
     * appended to b; one bad element discards the whole list and returns null.
     */
    private static List parseEntries(JSONArray jsonarray)
    {
    	List list;
    	JSONArray jsonarray1;
    	list = new ArrayList();
    	
    	try {
    		for (int i=0, len=jsonarray.length(); i < len; i++)
    		{
    			jsonarray1 = jsonarray.getJSONArray(i);
    			c c1 = new c();
    			c1.a = jsonarray1.getString(0);
    			c1.c = jsonarray1.getString(1);
    			JSONArray jsonarray2 = (JSONArray)jsonarray1.get(2);
    			for (int j=0; j < jsonarray2.length(); j++)
    				c1.b.add(jsonarray2.getString(j));
    			list.add(c1);
    		}
    	}
    	catch (JSONException jsonexception) {
    		return null;
    	}

        return list;
    }

    /**
     * Each element is an object holding a list of objects under o.a(64), each with a value
     * (o.a(64)) and a key (o.a(13)) put into a_2, plus a string array under o.a(65) added to b.
     * Any JSON error returns null instead of a partial list.
     */
    private static List parseGroups(JSONArray jsonarray)
    {
    	List list;
    	list = new ArrayList();

    	try {
    		for (int i=0, len=jsonarray.length(); i < len; i++)
    		{
    			JSONObject jsonobject = jsonarray.getJSONObject(i);
    			JSONArray jsonarray1 = jsonobject.getJSONArray(o.a(64));
    			b b1 = new b();
    			
    			for (int j=0, len1=jsonarray1.length(); j < len1; j++)
    			{
    				JSONObject jsonobject1 = jsonarray1.getJSONObject(j);
    				String value;
    				String key;
    				value = jsonobject1.getString(o.a(64));
    				key = jsonobject1.getString(o.a(13));
    				b1.a_2.put(key, value);
    			}

    			JSONArray jsonarray2 = jsonobject.getJSONArray(o.a(65));
    			for (int j=0; j < jsonarray2.length(); j++)
    				b1.b.add(jsonarray2.getString(j));
    			list.add(b1);
	    	}
    	}
    	catch(JSONException jsonexception) {
            return null;
    	}

        return list;
    }

    /**
     * Same layout as parseGroups plus a required int under o.a(66) stored in a; if it is missing
     * the whole result is null.
     */
    private static List parseItems(JSONArray jsonarray)
    {
    	List list;
    	list = new ArrayList();

    	try {
    		for (int i=0, len=jsonarray.length(); i < len; i++)
    		{
    			JSONObject jsonobject = jsonarray.getJSONObject(i);
    			JSONArray jsonarray1 = jsonobject.getJSONArray(o.a(64));
    			i i1 = new i();
    			for (int j=0, len1 = jsonarray1.length(); j < len1; j++)
    			{
    				JSONObject jsonobject1 = jsonarray1.getJSONObject(j);
    				String value;
    				String key;
    				value = jsonobject1.getString(o.a(64));
    				key = jsonobject1.getString(o.a(13));
    				i1.b.put(key, value);
    			}

    			JSONArray jsonarray2 = jsonobject.getJSONArray(o.a(65));
    			for (int k=0; k < jsonarray2.length(); k++)
    				i1.c.add(jsonarray2.getString(k));
    			i1.a = jsonobject.getInt(o.a(66));
    			list.add(i1);
    		}
    	}
    	catch(JSONException jsonexception) {
            return null;
    	}

        return list;
    }

    /**
     * Returns true only when the file is written. A download or version in c that is null or
     * "none", a failed a.a check or a CRC mismatch returns false before any file is opened.
     */
    protected final boolean a()
    {
    	boolean flag = false;
    	String downloaded = b(b);

    	if ((downloaded != null) && (c != null) && !downloaded.equals("none") && !c.equals("none")) {
    		// Surrounding whitespace is trimmed before the bytes are checked and converted.
    		byte encoded[] = downloaded.trim().getBytes();

    		if (a.a(encoded)) {
    			byte decoded[] = a.c(encoded);
    			String contents = o.b(new String(decoded));

    			if (verify(contents)) {
    				File file = new File((new StringBuilder(String.valueOf(o.a(1)))).append(d_2.getPackageName()).append(o.a(58)).toString());

    				try {
    					FileOutputStream fileoutputstream = new FileOutputStream(file);
    					ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(contents.getBytes());

    					// Write Version (padded to 10 bytes)
    					byte version[] = c.getBytes();
    					fileoutputstream.write(version, 0, version.length);
    					// The header is a fixed 10-byte block that a(String) and b() read and
    					// trim: version "1.2" writes 3 bytes then 7 zeros, and trim() removes the
    					// zeros on reading.
    					byte padding[] = new byte[10 - version.length];
    					fileoutputstream.write(padding, 0, padding.length);

    					// Write Update File Contents
    					o.a(bytearrayinputstream, fileoutputstream);
    					bytearrayinputstream.close();
    					fileoutputstream.close();
    					flag = true;
    				} catch (FileNotFoundException filenotfoundexception) {
    					filenotfoundexception.printStackTrace();
    				} catch (IOException ioexception) {
    					ioexception.printStackTrace();
    				}
    			}
    		}
    	}

    	return flag;
    }
    
    /**
     * The checksum is the first string of the first inner array, read as a decimal long. It is
     * compared with the CRC32 of the text between the first 16 characters and the last one, with
     * backslashes removed: for a 40-character text, indexes 16 to 38. Text of 16 characters or
     * fewer, or text that does not parse as such an array, fails.
     */
    private static boolean verify(String contents) {
    	boolean flag = false;
    	Checksum crc32 = new CRC32();
    	String trimmed = contents.trim();
    	
    	if (trimmed.length() > 16) {
    		String body = trimmed.substring(16, (-1 + trimmed.length()));
    		String checksum = new String();
    		
            try {
            	JSONArray jsonarray = new JSONArray(trimmed);
            	checksum = jsonarray.getJSONArray(0).getString(0);
            	body = body.replaceAll("\\\\", "");
            } catch (JSONException jsonexception) {
            	return flag;
            }
            
            byte bodyBytes[] = body.getBytes();
            crc32.update(bodyBytes, 0, bodyBytes.length);
            if (crc32.getValue() == Long.parseLong(checksum))
            	flag = true;
        }
    	return flag;
	}

    /**
     * A null version skips the check and returns true; otherwise the result is true only when the
     * trimmed header equals it, and a missing, empty or unreadable file returns false.
     */
    protected final boolean a(String version) {
        boolean flag = true;
    	
    	if (version != null) {
        	File file = new File((new StringBuilder(String.valueOf(o.a(1)))).append(d_2.getPackageName()).append(o.a(58)).toString());
        	
            try {
            	FileInputStream fileinputstream = new FileInputStream(file);
            	byte storedBytes[] = new byte[10];
            	
            	// A shorter read leaves the remaining header bytes zero, and trim() removes them.
            	if (fileinputstream.read(storedBytes, 0, storedBytes.length) == -1) {
            		fileinputstream.close();
            		return false;
            	}
            	String storedVersion = (new String(storedBytes, 0, storedBytes.length)).trim();
            	fileinputstream.close();
            	
            	if ((version != null) && !(storedVersion.equals(version))) {
            		flag = false;
            	}
            } catch (FileNotFoundException filenotfoundexception) {
            	return false;
            } catch (Exception exception) { 
            	return false;
            }
        }
    	
    	return flag;
    }

    /**
     * Returns true once the text verifies and its element 1 is an object, even if every section
     * then fails and its field is null. On false the four fields keep the values from any earlier
     * call.
     */
    @SuppressWarnings("resource")
	protected final boolean b() {
    	boolean flag = false;
    	StringBuilder stringbuilder = new StringBuilder();
    	File file = new File((new StringBuilder(String.valueOf(o.a(1)))).append(d_2.getPackageName()).append(o.a(58)).toString());
        
    	try {
        	FileInputStream fileinputstream = new FileInputStream(file);
        	byte versionBytes[] = new byte[10];
        	
        	if (fileinputstream.read(versionBytes, 0, 10) == -1) {
        		fileinputstream.close();
        		return flag;
        	}
        	
        	// Get Version
        	j.a_2 = (new String(versionBytes, 0, versionBytes.length)).trim();
        	
        	// Get Update File Contents through Input Stream
        	stringbuilder.append(o.a(fileinputstream));
        	fileinputstream.close();
        }
        catch (FileNotFoundException filenotfoundexception) {
        	return flag;
        }
        catch (IOException ioexception) {
        	return flag;
        }
        
    	String contents = stringbuilder.toString();
        if (verify(contents)) {
        	// Parse Update File Contents
        	JSONArray jsonarray = null;
        	try {
                jsonarray = new JSONArray(contents);
            } catch (JSONException jsonexception) {
                return false;
            }
        	
        	JSONObject jsonobject1 = null;
            try {
            	// Element 0 holds the checksum used by verify(); the data sections live in the
            	// object at index 1.
            	jsonobject1 = jsonarray.getJSONObject(1);
                if (jsonobject1 == null)
                    return flag;
            } catch (JSONException jsonexception1) {
                return flag;
            }
            
            JSONArray jsonarray1 = null;

        	try {
                // Each section has its own try, so a missing one nulls only its own field.
                jsonarray1 = jsonobject1.getJSONArray(o.a(59));
                entries = parseEntries(jsonarray1);
            } catch (JSONException jsonexception2) {
                entries = null;
            }

            try {
                jsonarray1 = jsonobject1.getJSONArray(o.a(60));
                groups = parseGroups(jsonarray1);
            } catch (JSONException jsonexception3) {
                groups = null;
            }

            try {
                jsonarray1 = jsonobject1.getJSONArray(o.a(61));
                items = parseItems(jsonarray1);
            } catch (JSONException jsonexception4) {
                items = null;
            }

            try {
                JSONObject jsonobject2 = jsonobject1.getJSONObject(o.a(62));
                config = parseConfig(jsonobject2);
            } catch (JSONException jsonexception5) {
                config = null;
            }
            
        	flag = true;
        }
    	
    	return flag;
    }

    /**
     * These return the references set by the last successful b(), or null before one.
     */
    public final List d()
    {
        return entries;
    }

    public final List e()
    {
        return groups;
    }

    public final List f()
    {
        return items;
    }

    public final m c()
    {
        return config;
    }

}
