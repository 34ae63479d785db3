/*
 * Holds a user name, a label for that name and an error message. All three are set only in the
 * constructor, are not checked for null, and are read back through getters.
 */
package com.jaldavik.hbci.model;

public class HttpError
{

   private String userName;

   private String errorMessage;

   private String userNameLabel;


   /**
    * @param userName
    * @param errorMessage
    * @param userNameLabel
    */
   public HttpError(final String userName, final String errorMessage, final String userNameLabel)
   {
      super();
      this.userName = userName;
      this.errorMessage = errorMessage;
      this.userNameLabel = userNameLabel;
   }


   /**
    * @return userName
    */
   public String getUserName()
   {
      return this.userName;
   }


   /**
    * @return errorMessage
    */
   public String getErrorMessage()
   {
      return this.errorMessage;
   }


   /**
    * @return userNameLabel
    */
   public String getUserNameLabel()
   {
      return this.userNameLabel;
   }

}
