/*
 * Takes the same element layout as Kontoverbindung2 unchanged, adding no members.
 */
package hbci.parser.groups;

public class Kontoverbindung3 extends Kontoverbindung2 {

}
