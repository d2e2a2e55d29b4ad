<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值按天对比</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/include/paymentb.jsp" %>
<h3>充值按天对比 (按小时累计)</h3>
<form id="filter" onsubmit="load(); return false">
	日期 (可多选) <select id="dates" multiple size="6">
	<c:forEach items="${dates}" var="d" varStatus="s"><option value="${d}" ${s.index < 2 ? 'selected' : ''}>${d}</option></c:forEach>
	</select>
	游戏 <select name="kindid" class="games"></select> <button>对比</button>
</form>
<div id="days"></div>
<script>
$.getJSON(ctx + '/payment/initpage', function (r) { options('.games', r.game, '全部'); });
function load() {
	var p = formData('#filter'); p.sdate = ($('#dates').val() || []).join(',');
	post('payment/paycontrasthour', p, function (j) {
		$('#days').empty();
		$.each(j, function (day, rows) {
			var d = $('<div>'); $('#days').append($('<h4>').text(day)).append(d);
			table(d, rows, [['小时', 'date'], ['充值次数', 'numb'], ['充值金额', 'rechargeFormat'], ['累计次数', 'accumulationNumb'], ['累计金额', 'accumulationPayFormat']]);
		});
	});
}
load();
</script>
</body>
</html>
