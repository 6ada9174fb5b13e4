package com.ibm.gpm.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** <p> Class providing general functionality to manage errors.
 *
 * Error ids can be mapped to Message ids and Message ids can
 * be mapped to messages stored in NLS resource bundles.
 * Uses {@link com.ibm.gpm.util.CompIdMap#mapFromCompId mapFromCompId}
 * and {@link com.ibm.gpm.util.MsgMap#msgKeyFromId msgKeyFromId}.
 *
 * The abstract method {@link com.ibm.gpm.util.ErrMsg#compIdMaps compIdMaps}
 * requires the derived class to provide the necessary CompIdMap objects
 * used by the non-abstract methods
 * {@link com.ibm.gpm.util.ErrMsg#msgIdFromIds msgIdFromIds} and
 * {@link com.ibm.gpm.util.ErrMsg#msgStringFromIds msgStringFromIds}.
 */
public abstract class ErrMsg {

   private static final String COPYRIGHT =
           "(c) Copyright Example Vendor 2000-2001.";
   /** Message id for the component id and error id provided.
    * @param id     component id
    * @param ei     error id
    * @return       message id or null
    */
   public final String msgIdFromIds (
           int id,
           int ei )
   {
      // Null from any step, including no map for the component id, yields null rather than an
      // exception.
      CompIdMap cimap = compIdMap (id);
      if (null == cimap)
         return (null);
      MsgMap arrMM[] = cimap.msgMaps();
      if (null == arrMM)
         return (null);
      String  msgId = MsgMap.msgKeyFromId (arrMM, ei);
      return (msgId);
   }

   /** Message id followed by the message text for the component id and error id provided.
    * @param id     component id
    * @param ei     error id
    * @return       message id and text or null
    */
   public final String msgStringFromIds (
           int id,
           int ei )   
   {
      String  msgId = msgIdFromIds (id, ei);
      if (null == msgId)
         return (null);
         
      // compIdMaps() is asked again here, so a subclass that builds a new array on each call does
      // the component lookup twice for one message.
      CompIdMap cimap = compIdMap (id);
      if (null == cimap)
         return (null);
      String nlsResource = cimap.resBundleName();
      if (null == nlsResource)
         return (null);
         
      ResourceBundle aResource = null;         
      try { 
          // The bundle is looked up on every call with the current default locale, so a locale
          // change takes effect with the next message.
          aResource = ResourceBundle.getBundle ( nlsResource, Locale.getDefault() ); 
      }
      catch ( MissingResourceException me )
      {
          System.err.println ( "Missing Resource Exception" );
      }
     
      String msgString = null;
      if (null == aResource) {
          msgString = "NLS-resource '" + nlsResource + "' not found";
      } else {
          try
          {
              msgString = aResource.getString (msgId);
          }
          catch (MissingResourceException mre)
          {  
              // A key absent from the bundle still yields the id, followed by a fixed note in
              // place of the text.
              return (msgId + " " + "no message for id");
          }
      }
         
      // The result is the message id, a blank, then the text. For example, id "E001" with text
      // "Disk full" gives "E001 Disk full".
      return (msgId + " " + msgString);
      
   }
   
   //---------------------
   // Abstract methods
   //---------------------

   /** Array of CompIdMaps.
    * @return   Array of CompIdMaps
    */
   protected abstract CompIdMap[] compIdMaps ();

   //---------------------
   // Private methods
   //---------------------

   /** CompIdMap for the component id provided.
    * @param id    component id
    * @return      CompIdMap for the component id or null
    */
   private final CompIdMap compIdMap ( int id ) {
      CompIdMap aCompIdMaps[] = compIdMaps();
      if (null == aCompIdMaps)
         return (null);
      CompIdMap cimap = CompIdMap.mapFromCompId (aCompIdMaps, id);
      return (cimap);
   }
}
