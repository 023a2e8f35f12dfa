/*
 * Converts a set of product infos into a list of information objects, one per element and in the
 * set's iteration order, each built from that element's id and value.
 */
package app.peltedor.product

import app.model.ProductInfo
import com.fentavio.peltedor.data.managers.product.STRProductInformation

object ProductInfoMapper : (Set<ProductInfo>) -> List<STRProductInformation> {
    override fun invoke(infoSet: Set<ProductInfo>): MutableList<STRProductInformation> {
        val list = ArrayList<STRProductInformation>(infoSet.size)
        for (element in infoSet) {
            list.add(STRProductInformation(element.id, element.value))
        }
        return list
    }
}
