<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值统计(按金额)</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>充值统计 (按金额段)</h3>
<form id="filter" onsubmit="load(); return false">
	日期 <input name="sdate" size="10"> 至 <input name="edate" size="10"> (空: 最近7天)
	游戏 <select name="kindid" class="games"></select> 支付SDK <select name="channelid" class="sdks"></select> <button>查询</button>
</form>
<div id="rows"></div>
<h3>订单明细 <span id="which"></span></h3>
<table id="detail" class="display">
	<thead><tr><th>ID</th><th>订单号</th><th>玩家ID</th><th>游戏</th><th>金额</th><th>支付SDK</th><th>状态</th><th>时间</th></tr></thead>
</table>
<script>
var pick = {dateid: today(), compareType: '0'};
$.getJSON(ctx + '/payment/initpage', function (r) { options('.games', r.game, '全部'); options('.sdks', r.paysdk, '全部'); });
function band(k, type) {
	return function (r) { return '<a href="#" onclick="drill(\'' + r.dateid + '\', \'' + type + '\'); return false">' + r[k] + '</a>'; };
}
function load() {
	post('payment/paystatismoney', formData('#filter'), function (j) {
		table('#rows', j.rows, [['日期', 'dateid'], ['总笔数', 'totalnum'], ['35元以下', band('lessthan35', '1')], ['35-100元', band('gt35lt100', '2')],
			['100-200元', band('gt100lt200', '3')], ['200元以上', band('greatthan200', '4')],
			['1元', 'pay1'], ['3元', 'pay3'], ['12元', 'pay12'], ['25元', 'pay25'], ['45元', 'pay45'], ['68元', 'pay68'], ['93元', 'pay93'],
			['128元', 'pay128'], ['268元', 'pay268'], ['588元', 'pay588']]);
	});
}
function drill(day, type) { pick = {dateid: day, compareType: type}; $('#which').text(day + ' 金额段 ' + type); detail.fnDraw(); }
var detail = grid('#detail', 'payment/viewdetail', ['id', 'orderserial', 'userid', 'gameText', 'tpaymoney', 'channelName',
	{mData: 'tradestatus', mRender: function (s) { return {'1': '成功', '0': '未支付', '3': '失败'}[s] || s; }}, 'addtimeFormat'],
	function () { return pick; });
load();
</script>
</body>
</html>
