package cn.teltanex.chemist.message.chat;

import cn.teltanex.chemist.message.entity.IArticle;
import cn.teltanex.chemist.message.entity.IDraft;
import cn.teltanex.chemist.message.entity.IDrugList;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.IOrder;
import cn.teltanex.chemist.message.entity.IPharmacist;
import cn.teltanex.chemist.message.entity.IUser;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Rebuilds the seven tables on upgrade and carries their rows over. The old and new version
 * numbers are ignored, so every upgrade takes this same path.
 */
final class DbUpgradeHelper implements DbUtils.DbUpgradeListener {
	public void onUpgrade(DbUtils paramDbUtils, int paramInt1, int paramInt2) {
		try {
			// Every row is read into memory before any table is dropped. Dropping first would lose
			// the data.
			List userList = paramDbUtils.findAll(IUser.class);
			List messageList = paramDbUtils.findAll(IMessage.class);
			List friendList = paramDbUtils.findAll(IPharmacist.class);
			List articleList = paramDbUtils.findAll(IArticle.class);
			List draftList = paramDbUtils.findAll(IDraft.class);
			List orderList = paramDbUtils.findAll(IOrder.class);
			List druglist = paramDbUtils.findAll(IDrugList.class);
			paramDbUtils.dropTable(IUser.class);
			paramDbUtils.dropTable(IMessage.class);
			paramDbUtils.dropTable(IPharmacist.class);
			paramDbUtils.dropTable(IArticle.class);
			paramDbUtils.dropTable(IDraft.class);
			paramDbUtils.dropTable(IOrder.class);
			paramDbUtils.dropTable(IDrugList.class);
			// The tables are recreated from the current entity definitions before the saved rows
			// are written back.
			paramDbUtils.createTableIfNotExist(IUser.class);
			paramDbUtils.createTableIfNotExist(IMessage.class);
			paramDbUtils.createTableIfNotExist(IPharmacist.class);
			paramDbUtils.createTableIfNotExist(IArticle.class);
			paramDbUtils.createTableIfNotExist(IDraft.class);
			paramDbUtils.createTableIfNotExist(IOrder.class);
			paramDbUtils.createTableIfNotExist(IDrugList.class);
			paramDbUtils.saveAll(userList);
			paramDbUtils.saveAll(messageList);
			paramDbUtils.saveAll(friendList);
			paramDbUtils.saveAll(articleList);
			paramDbUtils.saveAll(draftList);
			paramDbUtils.saveAll(orderList);
			paramDbUtils.saveAll(druglist);
			return;
		} catch (DbException localDbException) {
			localDbException.printStackTrace();
		}
	}
}
