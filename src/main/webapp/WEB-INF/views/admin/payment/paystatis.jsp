<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>充值统计 (日/周/月)</h3>
<form id="filter" onsubmit="stat.fnDraw(); return false">
	日期 <input name="sdate" size="10"> 至 <input name="edate" size="10"> (空: 最近7天)
	<select name="timeType"><option value="1">按日</option><option value="2">按周</option><option value="3">按月</option></select>
	游戏 <select name="kindid" class="games"></select> 支付SDK <select name="channelid" class="sdks"></select>
	业务渠道 <select name="bizChannelId" class="bcs"></select><br>
	运营商 <input name="unid" size="5"> 子运营商 <input name="childunid" size="5">
	(按 <select name="invoicType"><option value="1">充值运营商</option><option value="2">注册运营商</option></select>)
	<button>查询</button>
</form>
<p id="footer"></p>
<table id="stat" class="display">
	<thead><tr><th>日期</th><th>充值次数</th><th>充值金额</th><th>充值金币</th><th>充值人数</th></tr></thead>
</table>
<div id="total"></div>
<h3>充值与赠送 (本月)</h3>
<form id="pro" onsubmit="loadPro(); return false">
	游戏 <select name="kindid" class="games"></select> 日期 <input name="sdate" size="10"> 至 <input name="edate" size="10"> (空: 本月)
	<button>查询</button>
</form>
<div id="proRows"></div><p id="proFooter"></p>
<script>
$.getJSON(ctx + '/payment/initpage', function (r) {
	options('.games', r.game, '全部'); options('.sdks', r.paysdk, '全部'); options('.bcs', r.bc, '全部');
});
var cols = [['日期', 'date'], ['充值次数', 'numb'], ['充值金额', 'rechargeFormat'], ['充值金币', 'payScore'], ['充值人数', 'payUserCount']];
var stat = gridf('#stat', 'payment/paystatis', ['date', 'numb', 'rechargeFormat', 'payScore', 'payUserCount'],
	function () { return formData('#filter'); },
	function (j) {
		$('#footer').text('总计: ' + j.footer[0].numb + ' 次, ' + j.footer[0].rechargeFormat + ' 元');
		if (j.total) { $('#total').html('<h4>全部游戏/SDK/渠道</h4>'); $('#total').append($('<div>')); table('#total div', j.total, cols); } else { $('#total').empty(); }
	});
function loadPro() {
	post('payment/pay_statis_pro', formData('#pro'), function (j) {
		table('#proRows', j.rows, cols.concat([['赠送金币', 'mailScore']]));
		$('#proFooter').text('总计: ' + j.footer[0].numb + ' 次, ' + j.footer[0].rechargeFormat + ' 元; 赠送比 ' + j.percent);
	});
}
loadPro();
</script>
</body>
</html>
