/*
 * Holds a peer IP address and port for a STUN/TURN message, stored on the wire XOR-combined with
 * the message's transaction ID. readValueFrom parses the layout of reserved byte, address-type
 * byte, two-byte port and address. writeValueTo emits that same layout. Both pass the stored
 * transaction ID to the Attribute base helpers for the XOR step, so the ID must be present in
 * either direction.
 */
package fm.icelink.stun.turn;

import app.strings.StringTable;

import fm.icelink.AddressType;
import fm.icelink.DataBuffer;
import fm.icelink.Global;
import fm.icelink.IntegerExtensions;
import fm.icelink.LocalNetwork;
import fm.icelink.StringExtensions;
import fm.icelink.TransportAddress;
import fm.icelink.stun.Attribute;

/**
 * Represents an XOR peer address attribute.
 */
public class XorPeerAddressAttribute extends Attribute
{
	// Fields

    private String _ipAddress;

    private int _port;

    // Properties

    public String getIPAddress()
    {
        return _ipAddress;
    }

    public int getPort()
    {
        return _port;
    }

	private DataBuffer _transactionId;

	public DataBuffer getTransactionId()
	{
		return _transactionId;
	}

	@Override
	public int getTypeValue()
	{
		return Attribute.getXorPeerAddressType();
	}

	@Override
	public int getValueLength()
	{
		// The length is 1 reserved byte, 1 type byte, 2 port bytes and the address, so an IPv4
		// address gives 8. Any other type gives 20, leaving 16 address bytes.
		return Global.equals(LocalNetwork.getAddressType(getIPAddress()), AddressType.IPv4) ? 8 : 20;
	}

	// Methods

	public static XorPeerAddressAttribute readValueFrom(DataBuffer buffer, int offset, DataBuffer transactionId)
	{
		offset += 1; //skip reserved byte

		AddressType addressType = readAddressType(buffer, offset);
		offset += 1;

		// An address type equal to assigned value 0 returns null instead of an attribute, so
		// callers must handle a missing result.
		if (Global.equals(addressType, AddressType.getByAssignedValue(0)))
		{
			return null;
		}

		XorPeerAddressAttribute attribute = new XorPeerAddressAttribute();
		attribute.setTransactionId(transactionId);
		attribute.setPort(readXorPort(buffer, offset, transactionId));
		offset += 2;
		attribute.setIPAddress(readXorIPAddress(buffer, offset, addressType, transactionId));

		return attribute;
	}

    public void setIPAddress(String value)
    {
        _ipAddress = value;
    }

    public void setPort(int value)
    {
        _port = value;
    }

    private void setTransactionId(DataBuffer value)
    {
        _transactionId = value;
    }

    @Override
    public String toString()
    {
        String ipAddressString = getIPAddress();

        String portString = IntegerExtensions.toString(getPort());

        return StringExtensions.format(StringTable.get(7098), ipAddressString, portString);
    }

    // Interface Methods

    @Override
    public void writeValueTo(DataBuffer buffer, int offset)
    {
        AddressType addressType = LocalNetwork.getAddressType(getIPAddress());

        buffer.write8(0, offset); //reserved
        offset += 1;

        writeAddressType(buffer, offset, addressType);
        offset += 1;

        super.writeXorPort(buffer, offset, getPort(), getTransactionId());
        offset += 2;

        super.writeXorIPAddress(buffer, offset, addressType, getIPAddress(), getTransactionId());
    }

    /**
     * Only readValueFrom uses this constructor, and it fills the fields through setters.
     */
    private XorPeerAddressAttribute()
    {}

    public XorPeerAddressAttribute(String ipAddress, int port, DataBuffer transactionId)
    {
        // The address is sanitized before it is stored, so getIPAddress may differ from the
        // argument.
        setIPAddress(TransportAddress.sanitizeIPAddress(ipAddress));
        setPort(port);
        setTransactionId(transactionId);
    }
}
