package sf

import java.io.Serializable

/** A transfer's execution date (calendar day), as the older transfer data carries it. */
data class ExecutionDate(val year: Int, val month: Int, val day: Int) : Serializable
