/*
 * Accepts messages whose transfer type is 10001 or 15. It also accepts type-4 messages whose
 * Base64 extra column decodes to a dossier with type 1.
 */
package com.talvetor.guahao.common.push.message;

import com.talvetor.guahao.dao.BaseMessage;

class TransferTypeFilter implements MessageFilter {

	final MessageDispatcher dispatcher;

	TransferTypeFilter(MessageDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public boolean accept(BaseMessage message) {

		boolean spec = false;

		int type = message.getTransferType();
		switch (type) {
        case 10001:
        case 15:
			spec = true;
			break;
		case 4:
			// A null or undecodable column gives a null dossier, so the message is rejected.
			DossierInfo dossier = PushMessageUtil.parseDossierInfo(message.get_expColumn2());
				spec = (dossier != null && dossier.type == 1);
			break;
		default:
			break;
		}

		return spec;
	}

}
