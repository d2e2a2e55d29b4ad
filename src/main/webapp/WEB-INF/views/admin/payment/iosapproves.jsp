<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订单人工审核</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>订单人工审核</h3>
<fieldset><legend>审核通过一笔订单 (订单见 <a href="${ctx}/payment/paylist">充值订单</a>)</legend>
<form id="approve" onsubmit="return false">
	订单ID <input name="id" size="8"> 玩家ID <input name="userid" size="8"> 游戏 <select name="kindid" class="games"></select>
	业务渠道(订单无运营商时) <select name="bizChannelId" class="bcs"></select>
	<button onclick="postJson('payment/approveOrder', formData('#approve'), function (r) { show(r); logs.fnDraw(); })">审核通过</button>
</form>
</fieldset>
<h3>审核记录</h3>
<form id="filter" onsubmit="logs.fnDraw(); return false">
	审核日期 <input name="startDate" size="10"> 至 <input name="endDate" size="10"> 玩家ID <input name="userid" size="8">
	审核人 <input name="approver" size="8"> <button>查询</button>
</form>
<table id="logs" class="display">
	<thead><tr><th>ID</th><th>请求号</th><th>订单号</th><th>下单时间</th><th>玩家ID</th><th>审核人</th><th>审核时间</th></tr></thead>
</table>
<script>
function time(ms) { return ms ? new Date(ms).toLocaleString() : ''; }
$.getJSON(ctx + '/payment/initpage', function (r) { options('.games', r.game); options('.bcs', r.bc, '(无)'); });
var logs = grid('#logs', 'payment/approvelogs', ['id', 'reqid', 'orderserial', {mData: 'ordertime', mRender: time}, 'userid', 'approver',
	{mData: 'approvetime', mRender: time}], function () { return formData('#filter'); });
</script>
</body>
</html>
