/*
 * A second account-limit layout, identical to Kontolimit1 in fields and parsing.
 */
package hbci.parser.groups;

public class Kontolimit2 extends Kontolimit1 {

}
