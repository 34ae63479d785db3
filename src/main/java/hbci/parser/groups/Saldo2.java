package hbci.parser.groups;

/**
 * Gruppenstruktur Saldo Version 2.
 * Die Struktur entspricht der Struktur von Saldo1.
 */
public class Saldo2 extends Saldo1 {
}
