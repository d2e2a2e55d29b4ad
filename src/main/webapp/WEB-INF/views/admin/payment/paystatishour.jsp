<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值统计(按小时)</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>充值统计 (按小时)</h3>
<form id="filter" onsubmit="load(); return false">
	日期 <input name="sdate" size="10"> 至 <input name="edate" size="10"> (空: 今天)
	游戏 <select name="kindid" class="games"></select> 支付SDK <select name="channelid" class="sdks"></select>
	业务渠道 <select name="bizChannelId" class="bcs"></select> <button>查询</button>
</form>
<div id="days"></div>
<script>
$.getJSON(ctx + '/payment/initpage', function (r) {
	options('.games', r.game, '全部'); options('.sdks', r.paysdk, '全部'); options('.bcs', r.bc, '全部');
});
function load() {
	post('payment/paystatishour', formData('#filter'), function (j) {
		$('#days').empty();
		$.each(Object.keys(j).sort(), function (i, day) {
			var d = $('<div>'); $('#days').append($('<h4>').text(day)).append(d);
			table(d, j[day], [['小时', 'date'], ['充值次数', 'numb'], ['充值金额', 'rechargeFormat']]);
		});
	});
}
load();
</script>
</body>
</html>
