/*
 * Runnable that, each time it runs, calls one callback on its owner chosen by kind: 0 reloads, 1
 * refreshes, and any other value calls categoryRecycler.
 */
package app.subscription

import org.fourthline.cling.model.gena.GENASubscription

class SubscriptionTask(val owner : ScrollSyncListenerB, val subscription : GENASubscription, val kind: Int) : Runnable {

    override fun run() {
    when (kind)
    {
        0 -> {
            subscription.subscriptionId
            owner.callback.reload()
            return
        }
        1 -> {
            subscription.subscriptionId
            owner.callback.refresh()
            return
        }
        else -> {
            subscription.subscriptionId
            owner.callback.categoryRecycler()
        }
    }

}
}
