package hbci.parser.groups;

/**
 * Parses exactly like version 1 and adds no fields or behaviour.
 */
public class Festgeldkondition3 extends Festgeldkondition1 {

    //Version 3 gleich Version 1
}
