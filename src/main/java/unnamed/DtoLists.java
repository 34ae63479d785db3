package unnamed;

import java.util.List;

/** A DTO vector read as app records: the plain ones of the asked type and the kept-apart ones (special). */
public class DtoLists<T> {

    public List<T> plain;

    public List<SpecialDto> special;
}
