<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值成功订单</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>充值成功订单</h3>
<form id="filter" onsubmit="table.fnDraw(); return false">
	游戏ID <input name="gameid" size="8"> 请求ID <input name="reqid" size="5"> 通道ID(逗号分隔) <input name="channelid" size="8">
	联盟 <select name="unionid"><option value="">全部</option></select><br>
	付款日期 <input id="sdate" type="date"> 至 <input id="edate" type="date">
	金额 <input name="lmoney" size="5"> 至 <input name="rmoney" size="5">
	<button>查询</button>
</form>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>游戏ID</th><th>昵称</th><th>支付金额</th><th>通道</th><th>联盟</th><th>运营商订单号</th>
		<th>注册IP</th><th>注册地</th><th>时间</th><th>会员</th></tr></thead>
</table>
<pre id="memberLog"></pre>
<script>
function fmt(ms) { return ms ? new Date(ms).toLocaleString() : ''; }
function range() { return $('#sdate').val() && $('#edate').val() ? $('#sdate').val() + '&' + $('#edate').val() : ''; }
$.getJSON(ctx + '/pay/succ/init', function (list) {
	$.each(list, function (i, o) { $('select[name=unionid]').append($('<option>').val(o.id).text(o.text)); });
});
var table = grid('#list', 'pay/succ/query', ['id', 'gameid', 'nickname', 'tpaymoney', 'channelName', 'unionName', 'ordersnumber',
	'regip', 'ipinfo', {mData: 'addtime', mRender: fmt},
	{mData: 'id', mRender: function (id) { return '<button onclick="memberLog(' + id + ')">会员日志</button>'; }}],
	function () { return $.extend(formData('#filter'), {regDateRange: range()}); });
function memberLog(id) {
	$.getJSON(ctx + '/pay/succ/member/log', {payId: id}, function (l) {
		$('#memberLog').text(l ? '订单 ' + l.payId + ': VIP ' + l.oldVip + ' (' + fmt(l.oldOverDate) + ') -> VIP ' + l.newVip
			+ ' (' + fmt(l.newOverDate) + ')，记录于 ' + fmt(l.collectDate) : '订单 ' + id + ' 没有会员记录');
	});
}
</script>
</body>
</html>
