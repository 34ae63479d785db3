package com.jaldavik.hbci.model;

import java.util.Vector;

/**
 * Parameters every connection protocol of a bank has: the computing centre id, the protocol code
 * (Bank.COMPROTOCOL_*) and the certificate thumbprints the connection accepts.
 */
public class ComProtocolParameters
{
   public int rzId = Bank.RZ_ID_UNDEFINED;

   public int comProtocol = Bank.COMPROTOCOL_UNDEFINED;

   public Vector<String> thumbprintList;

   @Override
   public boolean equals(final Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      if (obj == null || getClass() != obj.getClass())
      {
         return false;
      }
      final ComProtocolParameters other = (ComProtocolParameters) obj;
      if (this.rzId != other.rzId || this.comProtocol != other.comProtocol)
      {
         return false;
      }
      return this.thumbprintList == null ? other.thumbprintList == null
            : this.thumbprintList.equals(other.thumbprintList);
   }

   @Override
   public int hashCode()
   {
      return 31 * (31 * this.rzId + this.comProtocol)
            + (this.thumbprintList == null ? 0 : this.thumbprintList.hashCode());
   }
}
