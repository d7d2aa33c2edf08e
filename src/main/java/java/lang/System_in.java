/*
 * Reads one line from native input by polling read() one character at a time, and returns the text
 * before the newline without the newline itself.
 */
package java.lang;

public class System_in {

 public static String readLine() {
   int charRead;
   char[] chars = new char[10];
   int length = 0;

   while ((charRead  = read())  != '\n') {
     // A value of -1 means no input is ready yet, so the thread yields and polls again instead of
     // ending the line.
     if (charRead != -1) {
       try {
         chars[length] = (char)charRead;
       }
       catch (ArrayIndexOutOfBoundsException e) {
         char[] oldChars = chars;
         chars = new char[oldChars.length*2];
         System.arraycopy(oldChars,0,chars,0,oldChars.length);
         chars[length] = (char)charRead;
       }
       length++;
     }
     else
       Thread.yield();
   }
   return new String(chars, 0, length);
 }

	public static native int read();

}
