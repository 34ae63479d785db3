/*
 * Uses the shared day-month-year logic, set up with one constructor string.
 */
package de.zalvenex.iddocument.date

import app.strings.O

class IdDocumentDateInterpreterGermanEats : IdDocumentDateInterpreterAbstractDxMxY(O.a(6122))
