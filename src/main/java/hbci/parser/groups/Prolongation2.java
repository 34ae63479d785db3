package hbci.parser.groups;

/**
 * Gruppenstruktur Prolongation Version 2. Die Struktur entspricht der Struktur von Prolongation1.
 */
public class Prolongation2 extends Prolongation1 {
}
