/*
 * Fragment injection points, obtained from AppComponent.fragmentInjector with a FragmentModule.
 * FulltextResultsFragment calls injectFilterFragment.
 */
package di

import one.adastra.sodexo.payment.cards.CardsFragment
import workshop2.MapFragment

interface FragmentComponent {
    fun injectCards(instance: CardsFragment)

    fun injectFooter(instance: MapFragment)

    fun injectFilterFragment(instance: fulltext.FulltextResultsFragment)
}
