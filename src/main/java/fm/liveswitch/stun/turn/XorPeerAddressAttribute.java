/*
 * Carries a peer IP address and port as a STUN attribute, XOR-encoded with the stored transaction
 * ID. readValueFrom and writeValueTo share one layout: a zero byte, the address family, the port
 * at offset 2 and the address at offset 4. getValueLength must agree with that layout.
 */
package fm.liveswitch.stun.turn;

import fm.liveswitch.DataBuffer;
import fm.liveswitch.Global;
import fm.liveswitch.IntegerExtensions;
import fm.liveswitch.LocalNetwork;
import fm.liveswitch.StringExtensions;
import fm.liveswitch.TransportAddress;
import fm.liveswitch.stun.Attribute;

import app.strings.StringTable;

public class XorPeerAddressAttribute extends Attribute  {
	private String _ipAddress;
	public String getIPAddress() {
		return _ipAddress;
	}

	private int _port;
	public int getPort() {
		return _port;
	}

	private DataBuffer _transactionId;
	public DataBuffer getTransactionId() {
		return _transactionId;
	}

	@Override
	public int getTypeValue() {
		return Attribute.getXorPeerAddressType();
	}

	@Override
	protected int getValueLength() {
		// The length is 1 zero byte, 1 family byte and 2 port bytes, plus the address. A 4-byte
		// IPv4 address gives 8, and any other family is counted as 16 bytes, giving 20.
		if (Global.equals(LocalNetwork.getAddressType(getIPAddress()), fm.liveswitch.AddressType.IPv4)) {
			return 8;
		}
		else {
			return 20;
		}
	}

	public static XorPeerAddressAttribute readValueFrom(DataBuffer buffer, int index, DataBuffer transactionId) {
		fm.liveswitch.AddressType addressType = Attribute.readAddressType(buffer, index + 1);
		// A family that maps to assigned value 0 yields null rather than an attribute, so callers
		// must handle null.
		if (Global.equals(addressType, fm.liveswitch.AddressType.getByAssignedValue(0))) {
			return null;
		}
		XorPeerAddressAttribute attribute = new XorPeerAddressAttribute();
		attribute.setTransactionId(transactionId);
		attribute.setPort(Attribute.readXorPort(buffer, index + 2, transactionId));
		attribute.setIPAddress(Attribute.readXorIPAddress(buffer, index + 4, addressType, transactionId));
		return attribute;
	}

	public void setIPAddress(String value) {
		_ipAddress = value;
	}

	public void setPort(int value) {
		_port = value;
	}

	private void setTransactionId(DataBuffer value) {
		_transactionId = value;
	}

	@Override
	public String toString() {
		String title = getIPAddress();
		String detail = IntegerExtensions.toString(getPort());
		return StringExtensions.format(StringTable.get(222), title, detail);
	}

	@Override
	protected void writeValueTo(DataBuffer buffer, int index) {
		fm.liveswitch.AddressType addressType = LocalNetwork.getAddressType(getIPAddress());
		// The first value byte is always written as zero; readValueFrom skips it and reads the
		// family at index + 1.
		buffer.write8(0, index);
		Attribute.writeAddressType(buffer, index + 1, addressType);
		super.writeXorPort(buffer, index + 2, getPort(), getTransactionId());
		super.writeXorIPAddress(buffer, index + 4, addressType, getIPAddress(), getTransactionId());
	}

	private XorPeerAddressAttribute() {
	}
	public XorPeerAddressAttribute(String ipAddress, int port, DataBuffer transactionId) {
		setIPAddress(TransportAddress.sanitizeIPAddress(ipAddress));
		setPort(port);
		setTransactionId(transactionId);
	}
}
