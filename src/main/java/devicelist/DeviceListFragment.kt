package devicelist

import mvp.BasePresenter

/** A presenter that only the generated injector (di/AppInjector.java) names; no screen of this version shows it. */
class DeviceListFragment : BasePresenter<Any>()
