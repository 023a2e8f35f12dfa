package onboardingscreen

/** The onboarding pages, in the order the pager shows them. */
enum class OnboardingPage {
    FIRST, SECOND, THIRD
}
