package app.hub.model

import com.garrolin.apphub.ui.contract.CollectionRepoContract

/** All book lists load, collect and share through the same calls as the community tab's book lists. */
class CollectionRepoModel : CommunityCollectionModel(), CollectionRepoContract.IModel
