/*
 * Configures the shared day-month-year interpreter with a single constructor string.
 */
package de.zalvenex.iddocument.date

import app.strings.O

class IdDocumentDateInterpreterDMYSpace : IdDocumentDateInterpreterAbstractDxMxY(O.a(12400))
