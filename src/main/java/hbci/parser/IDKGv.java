/*
 * Requires implementers to supply one string through getDKGv().
 */
package hbci.parser;

public interface IDKGv {
	String getDKGv();
}
