package com.jaldavik.smob.android.model

import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.utils.ThrowingFunction
import java.math.BigDecimal
import java.util.Vector
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Predicate
import java.util.function.UnaryOperator
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Eine Liste die [Konto]s enthält und sein Änderungen per [Flow] veröffentlicht.
 */
class KontoVector @JvmOverloads constructor(capacity: Int = 10) : Vector<Konto>(capacity) {

    /**
     * Replays the last list to new collectors; with no extra buffer, DROP_OLDEST lets tryEmit
     * always succeed by replacing the older snapshot.
     */
    private val _observable: MutableSharedFlow<List<Konto>> = MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Ein Flow der die aktuelle Liste der [Konto]s und alle ihre Änderungen emittiert.
     */
    val observable = _observable as Flow<List<Konto>>

    override fun contains(element: Konto?): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: Konto?): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Konto?): Int {
        return super.lastIndexOf(element)
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun <T> withUpdate(value: T): T {
        updateObservable()
        return value
    }

    private fun updateObservable() {
        if (transactionsInProgress.get() == 0) {
            // Emits a copy, so collectors never see later mutations; suppressed while any
            // transaction is open.
            _observable.tryEmit(toList())
        }
    }

    /**
     * Anzahl der Konten die in den Gesamtsaldo-Wert einzurechnen sind.
     */
    fun countIncludeInTotalBalance() = count { it.isIncludeInTotalBalance }

    /**
     * Gibt die Summe aller Werte der in den Gesamtsaldo eingerechneten Konten zurück.
     *
     * @return BigDecimal - Der Wert der nur die Konten enthält die auch in die Gesamtstaldo einzurechnen sind.
     */
    val gesamt: BigDecimal
        get() {
            var result = BigDecimal.valueOf(0L)
            for (konto in filter { it.isIncludeInTotalBalance }) {
                // Bauspar accounts count with bausparSaldo instead of saldo; an empty list yields
                // zero.
                result = result.add(if (konto.isBausparUmsatzKonto) konto.bausparSaldo else konto.saldo)
            }
            return result
        }

    override fun add(element: Konto?): Boolean {
        return withUpdate(super.add(element))
    }

    override fun addAll(elements: Collection<Konto?>): Boolean {
        return withUpdate(super.addAll(elements))
    }

    override fun addAll(index: Int, c: Collection<Konto?>): Boolean {
        return withUpdate(super.addAll(index, c))
    }

    override fun add(index: Int, element: Konto?) {
        super.add(index, element)
        withUpdate(Unit)
    }

    override fun addElement(obj: Konto?) {
        super.addElement(obj)
        withUpdate(Unit)
    }

    override fun insertElementAt(obj: Konto?, index: Int) {
        super.insertElementAt(obj, index)
        withUpdate(Unit)
    }

    override fun set(index: Int, element: Konto?): Konto {
        return withUpdate(super.set(index, element))
    }

    override fun setElementAt(obj: Konto?, index: Int) {
        super.setElementAt(obj, index)
        withUpdate(Unit)
    }

    override fun replaceAll(operator: UnaryOperator<Konto>) {
        return super.replaceAll(operator).also { withUpdate(Unit) }
    }

    override fun remove(element: Konto?): Boolean {
        return withUpdate(super.remove(element))
    }

    override fun removeAll(elements: Collection<Konto?>): Boolean {
        // Copying to a set makes each membership check in Vector's removeAll a hash lookup.
        return withUpdate(super.removeAll(elements.toSet()))
    }

    override fun removeAllElements() {
        super.removeAllElements()
        withUpdate(Unit)
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
        withUpdate(Unit)
    }

    override fun removeIf(filter: Predicate<in Konto>): Boolean {
        return withUpdate(super.removeIf(filter))
    }

    override fun removeAt(index: Int): Konto {
        return withUpdate(super.removeAt(index))
    }

    override fun removeElement(obj: Any?): Boolean {
        return withUpdate(super.removeElement(obj))
    }

    override fun removeElementAt(index: Int) {
        super.removeElementAt(index)
        withUpdate(Unit)
    }

    override fun clear() {
        super.clear()
        withUpdate(Unit)
    }

    /**
     * Entfernt alle [Konto]'s aus der Liste ohne die Änderungen über den [Flow]
     * bekannt zu geben.
     */
    fun silentClear() {
        // The counter is shared by all instances, so this also mutes them while clearing; no
        // emission follows.
        transactionsInProgress.incrementAndGet()
        super.clear()
        transactionsInProgress.decrementAndGet()
    }

    /**
     * Stellt fest ob sich ein nicht mit Rundruf synchronisiertes Konto in der Liste befindet.
     *
     * @return true, wenn mindestens ein Konto nicht mit Rundruf synchronisiert wird, sonst false.
     */
    fun anyNotInRundruf() = any { !it.isRundruf }

    companion object {
        @JvmStatic
        val serialVersionUID = 1L
        /**
         * Shared across all instances; counting rather than a flag lets transactions nest.
         */
        private var transactionsInProgress = AtomicInteger(0)
        @JvmStatic
        fun <E : Throwable> transactional(block: ThrowingFunction<E>) {
            // runCatching makes sure the counter is decremented and an update sent even if the
            // block throws; the error is rethrown afterwards.
            val result = runCatching {
                transactionsInProgress.incrementAndGet()
                block.run()
            }
            transactionsInProgress.decrementAndGet()
            // Emits only for DataManager's konten list, and only once the outermost transaction
            // has ended.
            update()
            result.getOrThrow()
        }

        @JvmStatic
        fun update() {
            DataManager.getInstance().konten.updateObservable()
        }
    }
}
