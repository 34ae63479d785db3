package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.TemplateDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity
import com.jaldavik.mobile.android.mka.persistence.entities.template.TemplateEntity

class TemplateRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>
) : TemplateRepositoryLocal {
    /**
     * This is a getter, not a stored field: each access asks the adapter for the database again.
     */
    private val dao: TemplateDao
        get() = databaseAdapter.getMkaDatabase().templateDao()

    /**
     * The conversion runs on the DAO's result, so an empty table gives an empty list.
     */
    override suspend fun findAll() = dao.findAll().map { it.toDomainModel() }

    override suspend fun save(data: List<Template>) {
        // The whole list is mapped first and then handed to one dao.save call.
        dao.save(data.map {
            // Fields are copied one to one, so a field added to Template must also be added here
            // or it is not saved. A null amount stays null; otherwise its value, decimalPlaces and
            // currency go into an AmountEntity.
            TemplateEntity(
                templateId = it.templateId,
                accountId = it.accountId,
                accountNumber = it.accountNumber,
                beneficiaryName = it.beneficiaryName,
                beneficiaryIban = it.beneficiaryIban,
                beneficiaryBic = it.beneficiaryBic,
                reference = it.reference,
                mandateReference = it.mandateReference,
                mandateDate = it.mandateDate,
                customerReference = it.customerReference,
                amount = it.amount?.let { amount ->
                    AmountEntity(
                        value = amount.value,
                        decimalPlaces = amount.decimalPlaces,
                        currency = amount.currency
                    )
                }
            )
        })
    }

    override suspend fun deleteAll() = dao.deleteAll()

    override suspend fun delete(id: String) = dao.delete(id)
}
