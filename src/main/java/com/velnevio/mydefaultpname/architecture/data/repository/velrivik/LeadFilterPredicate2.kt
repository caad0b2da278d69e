/*
 * Filters leads for search. test casts each item to Lead and checks one or more of its text fields
 * against the query through the repository's matchesNonEmpty, picking the field by the selector
 * fixed at construction.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate<Any> matching lead fields against a query.
 * 0=fullNamePredicate, 1=mainFilter, 2=positionPredicate, 3=orgPredicate, 4=statePredicate, else=starsPredicate.
 */
class LeadFilterPredicate2(
    val selector: Int,
    val repository: VelriVikRepository,
    val query: String
) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        // An item that is not a Lead throws ClassCastException, which fails the stream using this
        // predicate.
        val lead = t as Lead
        return when (selector) {
            0 -> VelriVikRepository.matchesNonEmpty(repository, lead.fulln2, query)
            // General search: the lead passes if any of ten fields matches, and || stops at the
            // first match, so later fields are not checked.
            1 -> VelriVikRepository.matchesNonEmpty(repository, lead.fn, query) ||
                VelriVikRepository.matchesNonEmpty(repository, lead.ln, query) ||
                VelriVikRepository.matchesNonEmpty(repository, lead.suff, query) ||
                VelriVikRepository.matchesNonEmpty(repository, lead.org, query) ||
                VelriVikRepository.matchesNonEmpty(repository, lead.pos, query) ||
                VelriVikRepository.matchesNonEmpty(repository, lead.cred, query) ||
                VelriVikRepository.matchesNonEmpty(repository, lead.city, query) ||
                VelriVikRepository.matchesNonEmpty(repository, lead.state, query) ||
                VelriVikRepository.matchesNonEmpty(repository, lead.country, query) ||
                VelriVikRepository.matchesNonEmpty(repository, lead.bio, query)
            2 -> VelriVikRepository.matchesNonEmpty(repository, lead.pos, query)
            3 -> VelriVikRepository.matchesNonEmpty(repository, lead.org, query)
            // Selector 4 tests the state field, and every other value, negatives included, falls
            // through to stars.
            4 -> VelriVikRepository.matchesNonEmpty(repository, lead.state, query)
            else -> VelriVikRepository.matchesNonEmpty(repository, lead.stars, query)
        }
    }
}
